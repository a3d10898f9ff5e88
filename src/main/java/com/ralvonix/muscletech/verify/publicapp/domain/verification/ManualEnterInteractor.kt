/*
 * Records a manually typed code and then fetches the verification result, turning a host lookup
 * failure into an offline result. The code is applied first; the result Single runs only after
 * that Completable completes, and its error callback saves the verification data for later and
 * marks the shared state keeper as unable to connect.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.VerificationResultCommand
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult

import io.reactivex.Single

import java.net.UnknownHostException

import javax.inject.Inject

class ManualEnterInteractor @Inject constructor(
    private val verificationResultCommand: VerificationResultCommand,
    private val verificationGateway: IVerificationGateway,
    private val verificationInteractor: IVerificationInteractor,
    private val verificationStateKeeper: VerificationStateKeeper
) {
    fun enterCodeAndCheck(code: String): Single<VerificationResult> {
        return verificationInteractor.applyCodeManuallyEntered(code)
            .andThen(verificationResultCommand.getVerificationResult { verificationData, throwable ->
                // Without a connection the verification is stored for later processing
                if (throwable is UnknownHostException) {
                    // Save, state update and emitted value run in this order, so UNABLE_TO_CONNECT
                    // is only reported after the data is stored; a save failure ends the Single
                    // with that error instead.
                    verificationGateway.saveUnprocessedVerification(verificationData)
                        .andThen(verificationStateKeeper.setVerificationResult(VerificationResult.UNABLE_TO_CONNECT))
                        .andThen(Single.just(VerificationResult.UNABLE_TO_CONNECT))
                } else {
                    Single.error(throwable)
                }
            })
    }
}
