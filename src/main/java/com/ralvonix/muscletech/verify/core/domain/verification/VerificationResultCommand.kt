/*
 * Produces the verification result from the current state, either by reusing a stored final result
 * or by checking the label code with a web service. A check validates the state and returns
 * SUSPICIOUS_LABEL at once when both the digital and the animation checks failed. Otherwise it
 * builds VerificationData from the params and sends it through ICheckLabelGateway. The answer is
 * mapped to a VerificationResult, the keeper's web-check counter is raised and the result is
 * stored. If that web stage fails, the error goes to the caller's optional onError handler.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.geolocation.model.Geolocation
import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationParams
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState
import com.ralvonix.muscletech.verify.core.util.logger

import io.reactivex.Single

import javax.inject.Inject

class VerificationResultCommand @Inject constructor(
        private val verificationStatePublisher: VerificationStatePublisherApi,
        private val verificationStateKeeper: VerificationStateKeeper,
        private val webCheckGateway: ICheckLabelGateway) {

    private val log by logger()

    fun getVerificationResult(onError: ((verificationData: VerificationData, throwable: Throwable) -> Single<VerificationResult>)?): Single<VerificationResult> {
        return verificationStatePublisher
                .currentVerificationState()
                .flatMap { verificationState ->
                    if (verificationState.result == null || verificationState.result == VerificationResult.UNABLE_TO_CONNECT || verificationState.result == VerificationResult.RETYPE_CODE_REQUIRED) {
                        // Only a missing result, or one that allows a retry (UNABLE_TO_CONNECT or
                        // RETYPE_CODE_REQUIRED), starts a new check; a stored SUCCESS, for
                        // example, is returned without a web call.
                        checkLabel(verificationState, onError)
                    } else {
                        Single.just(verificationState.result)
                    }
                }
    }

    private fun checkLabel(state: VerificationState, onError: ((verificationData: VerificationData, throwable: Throwable) -> Single<VerificationResult>)?): Single<VerificationResult> {
        // State validation errors fail the Single here and never reach onError, which covers only
        // the web check stage.
        return assertVerificationStateProcessable(state).map {
            it.params
        }.flatMap {
            // The web check is skipped only when both checks are FAILED; one FAILED check and one
            // passing check still go to prepareAndCheck.
            if (it.digitalCheckState == CheckState.FAILED && it.animationCheckState == CheckState.FAILED) {
                Single.just(VerificationResult.SUSPICIOUS_LABEL)
            } else prepareAndCheck(it, onError)
        }
    }

    private fun prepareAndCheck(params: VerificationParams, onError: ((verificationData: VerificationData, throwable: Throwable) -> Single<VerificationResult>)?): Single<VerificationResult> {
        return prepareCheckData(params).flatMap { (params, verificationData) -> performWebCheck(params, verificationData, onError) }
    }

    private fun performWebCheck(params: VerificationParams, verificationData: VerificationData, onError: ((verificationData: VerificationData, throwable: Throwable) -> Single<VerificationResult>)?): Single<VerificationResult> {
        return webCheckGateway.checkLabelCode(verificationData)
                .map { checkResult -> toVerificationResult(checkResult, params) }
                .flatMap { result ->
                    log.debug("[VERIFICATION] web check result {}", result)
                    // The counter is raised before the result is stored, and the result is emitted
                    // only after both steps complete.
                    verificationStateKeeper.increaseWebCheckCounter()
                            .andThen(verificationStateKeeper.setVerificationResult(result))
                            .andThen(Single.just(result))
                }
                .onErrorResumeNext { throwable ->
                    log.error("Could not check code in WebDB ", throwable)
                    // With no handler the original error passes on unchanged; errors from the
                    // keeper steps above also end up here.
                    onError?.invoke(verificationData, throwable) ?: Single.error(throwable)
                }
    }

    private fun toVerificationResult(checkResult: CheckResult, params: VerificationParams): VerificationResult {
        return when (checkResult) {
            CheckResult.ACTIVE -> VerificationResult.SUCCESS
            // An INVALID answer to a manually entered code on its first submission asks for
            // retyping: enteredManually true with webSubmitCount 0 gives RETYPE_CODE_REQUIRED,
            // while webSubmitCount 1 gives SUSPICIOUS_AUTH.
            CheckResult.INVALID -> if (params.enteredManually && params.webSubmitCount == 0) {
                VerificationResult.RETYPE_CODE_REQUIRED
            } else VerificationResult.SUSPICIOUS_AUTH
            CheckResult.SUSPICIOUS -> VerificationResult.SUSPICIOUS_AUTH
        }
    }

    private fun prepareCheckData(params: VerificationParams): Single<Pair<VerificationParams, VerificationData>> {
        // Pairs the params with the VerificationData built from them, so prepareAndCheck can
        // destructure both.
        return Single.just(Geolocation.DEFAULT).map { Pair(params, VerificationData.create(params)) }
    }


    private fun assertVerificationStateProcessable(verificationState: VerificationState): Single<VerificationState> {
        // The checks run in order, and the first one that fails sets the IllegalStateException
        // message: uninitialized state first, then a NONE digital check state, then a null code.
        return if (!verificationState.initialized) {
            produceStateError("VerificationState not initialized")
        } else if (verificationState.params.digitalCheckState == CheckState.NONE) {
            produceStateError("Unable to check label when the code is null")
        } else if (verificationState.params.code == null) {
            produceStateError("Unable to check label when the code is null")
        } else {
            Single.just(verificationState)
        }
    }

    private fun produceStateError(message: String): Single<VerificationState> {
        return Single.error(IllegalStateException(message))
    }

}
