/*
 * Gives callers the current verification state and the verification result. The result comes from
 * VerificationResultCommand, which is handed a fallback for a failed web check. The fallback saves
 * the unprocessed verification data through the gateway, records UNABLE_TO_CONNECT in the state
 * keeper and then emits UNABLE_TO_CONNECT, each step starting only after the one before it
 * completes.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState

import io.reactivex.Single

import javax.inject.Inject

class ResultInteractor @Inject constructor(
        private val verificationCommand: VerificationResultCommand,
        private val verificationGateway: IVerificationGateway,
        private val verificationStatePublisher: VerificationStatePublisherApi,
        private val verificationStateKeeper: VerificationStateKeeper
) {

    fun getCurrentVerificationState(): Single<VerificationState> = verificationStatePublisher.currentVerificationState()

    fun getVerificationResult(): Single<VerificationResult> {
        // When the web check fails, keep the verification for later and report no connection
        return verificationCommand.getVerificationResult { verificationData, throwable ->
            verificationGateway.saveUnprocessedVerification(verificationData).andThen(verificationStateKeeper.setVerificationResult(VerificationResult.UNABLE_TO_CONNECT))
                    .andThen(Single.just(VerificationResult.UNABLE_TO_CONNECT))
        }
    }

}
