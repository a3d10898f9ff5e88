/*
 * Implements IGdprGateway as direct calls onto IPreferences, storing consent as one boolean under
 * GDPR_ACCEPTED_KEY. Nothing is cached, so every read goes to the preferences.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import com.ralvonix.muscletech.verify.core.domain.gateway.IGdprGateway
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Keeps whether the user accepted the GDPR terms in the preferences.
 */
class GdprGateway @Inject constructor(
    private val preferences: IPreferences
) : IGdprGateway {

    /**
     * Returns the preferences' own Completable, so its completion and errors reach the caller
     * unchanged.
     */
    override fun setGdprAccepted(accepted: Boolean): Completable =
        preferences.putBoolean(GDPR_ACCEPTED_KEY, accepted)

    /**
     * The argument is the answer while nothing is stored yet.
     */
    override fun isGdprAccepted(defaultValue: Boolean): Single<Boolean> =
        preferences.getBool(GDPR_ACCEPTED_KEY, defaultValue)

    companion object {
        // Renaming this key leaves earlier answers under the old key, so isGdprAccepted would
        // return its default again.
        const val GDPR_ACCEPTED_KEY = "GDPR_ACCEPTED_KEY"
    }
}
