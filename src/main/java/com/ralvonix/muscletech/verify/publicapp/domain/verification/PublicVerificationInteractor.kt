/*
 * Implements the verification interactor by forwarding each step to the shared
 * VerificationStateKeeper and returning its Completable as is; every method except
 * applyAnimationCheckFailed is a single call.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.verification

import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult

import io.reactivex.Completable

import javax.inject.Inject

class PublicVerificationInteractor @Inject constructor(
    private val verificationStateKeeper: VerificationStateKeeper
) : IVerificationInteractor {

    override fun resetVerification(): Completable {
        return verificationStateKeeper.resetVerification()
    }

    override fun applyDigitalCheckSucceed(code: String): Completable {
        return verificationStateKeeper.applyDigitalCheckSucceed(code)
    }

    /**
     * A null code is passed through unchanged; this is the only method here that accepts one.
     */
    override fun applyDigitalCheckFailed(code: String?): Completable {
        return verificationStateKeeper.applyDigitalCheckFailed(code)
    }

    override fun applyAnimationCheckFailed(): Completable {
        // The failure is recorded before the SUSPICIOUS_LABEL result is set, and the result step
        // only runs if recording completes without error.
        return verificationStateKeeper.applyAnimationCheckFailed()
            .andThen(verificationStateKeeper.setVerificationResult(VerificationResult.SUSPICIOUS_LABEL))
    }

    override fun applyAnimationCheckSucceed(): Completable {
        return verificationStateKeeper.applyAnimationCheckSucceed()
    }

    override fun applyCodeManuallyEntered(code: String): Completable {
        return verificationStateKeeper.applyCodeEnteredManually(code)
    }
}
