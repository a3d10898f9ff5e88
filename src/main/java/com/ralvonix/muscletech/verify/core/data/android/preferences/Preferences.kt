/*
 * Wraps SharedPreferences, through one NoveoRxPreferences instance, in RxJava types for the
 * gateways in this package. Generic string, int and boolean values are read as Singles that fall
 * back to a caller's default, and are written or removed as Completables. Each of these calls
 * builds a fresh preference handle for its key. Two fixed entries are kept as fields: the pending
 * verification, serialized with Gson by a custom strategy, and the boolean under the privacy-shown
 * key.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import com.noveogroup.preferences.PreferenceStrategy
import com.noveogroup.preferences.rx.NoveoRxPreferences
import com.noveogroup.preferences.rx.api.RxPreference
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class Preferences @Inject constructor(
    gson: Gson,
    context: Context
) : IPreferences {

    /**
     * Built from the injected Context; every accessor below goes through this instance.
     */
    private val rxPreferences = NoveoRxPreferences(context)

    // Stores VerificationData as JSON under an exactly matching key
    private val verificationStrategy: PreferenceStrategy<VerificationData> =
        PreferenceStrategy(
            { editor: SharedPreferences.Editor?, key: String, value: VerificationData? ->
                editor?.putString(key, gson.toJson(value))
            },
            { sharedPreferences: SharedPreferences, key: String, _: VerificationData? ->
                gson.fromJson(sharedPreferences.getString(key, null), VerificationData::class.java)
            },
            { editor: SharedPreferences.Editor, key: String ->
                editor.remove(key)
            },
            PreferenceStrategy.KeyFilter.EQUALS,
            true
        )
    /**
     * The reader in the strategy ignores its default argument and passes null to getString, so a
     * missing key reaches Gson as null. VerificationGateway checks read() results with isPresent.
     */
    val unprocessedVerification: RxPreference<VerificationData> =
        rxPreferences.getObject(
            UNPROCESSED_VERIFICATION_KEY,
            verificationStrategy
        )

    /**
     * Created without a default; SettingsGateway maps a missing value to false.
     */
    val appVisited: RxPreference<Boolean> = rxPreferences.getBoolean(PRIVACY_SHOWN_KEY)

    /**
     * The caller's default is handed to the library, and get() unwraps the emitted value, so
     * getInt("count", 0) on an absent key is expected to emit 0.
     */
    override fun getString(key: String, default: String): Single<String> = rxPreferences.getString(key, default).read().map { it.get() }
    override fun getInt(key: String, defaultValue: Int): Single<Int> = rxPreferences.getInt(key, defaultValue).read().map { it.get() }
    override fun getBool(key: String, defaultValue: Boolean): Single<Boolean> = rxPreferences.getBoolean(key, defaultValue).read().map { it.get() }

    /**
     * Writes and removals build a handle without a default, since none is needed to store or
     * delete a value.
     */
    override fun putString(key: String, value: String): Completable = rxPreferences.getString(key).save(value)
    override fun putInt(key: String, value: Int): Completable = rxPreferences.getInt(key).save(value)
    override fun putBoolean(key: String, value: Boolean): Completable = rxPreferences.getBoolean(key).save(value)

    override fun removeString(key: String): Completable = rxPreferences.getString(key).remove()
    override fun removeInt(key: String): Completable = rxPreferences.getInt(key).remove()
    override fun removeBoolean(key: String): Completable = rxPreferences.getBoolean(key).remove()

    /**
     * Keys for the two fixed fields; the generic methods accept any other key.
     */
    companion object {
        const val PRIVACY_SHOWN_KEY = "privacyShown"
        const val UNPROCESSED_VERIFICATION_KEY = "unprocessedVerification"
    }
}
