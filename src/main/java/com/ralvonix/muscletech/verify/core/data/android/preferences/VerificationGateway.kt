/*
 * Keeps at most one pending VerificationData in preferences. Saving overwrites the JSON under one
 * fixed key, reading wraps it, and clearing deletes it.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import com.ralvonix.muscletech.verify.core.domain.deferred.UnprocessedVerificationWrapper
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class VerificationGateway @Inject constructor(
    private val preferences: Preferences
) : IVerificationGateway {

    /**
     * When nothing is present, this emits a wrapper holding null, so callers test the wrapper's
     * value instead of an Optional.
     */
    override fun getUnprocessedVerification(): Single<UnprocessedVerificationWrapper> =
        preferences
            .unprocessedVerification
            .read()
            .map {
                UnprocessedVerificationWrapper(
                    if (it.isPresent) it.get() else null
                )
            }

    override fun saveUnprocessedVerification(verificationData: VerificationData): Completable =
        preferences.unprocessedVerification.save(verificationData)

    /**
     * Call this once the stored verification has been handled; until it is removed, every read
     * returns it again.
     */
    override fun clearUnprocessedVerification(): Completable =
        preferences.unprocessedVerification.remove()

}
