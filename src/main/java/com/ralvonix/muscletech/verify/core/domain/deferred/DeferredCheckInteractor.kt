/*
 * Watches app visibility and network state, and when the app is both in foreground and online it
 * reads the saved unprocessed verification and pushes it to subscribers as a proposal to send.
 * When either condition drops, it pushes an empty wrapper instead. sendData reads the saved data
 * and submits it to the label check gateway. On success it stores the mapped result and clears the
 * saved data; on failure it saves the data again and records UNABLE_TO_CONNECT. Watching starts in
 * the constructor, and each internal subscription is tracked by rxHelper.
 */
package com.ralvonix.muscletech.verify.core.domain.deferred

import com.ralvonix.muscletech.verify.core.data.android.connectivity.model.NetworkConnectionState
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ApplicationVisibility
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher
import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IConnectivityGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.util.rx.RxHelper
import com.ralvonix.muscletech.verify.core.util.rx.trackBy
import com.ralvonix.muscletech.verify.core.util.warnOrThrow
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class DeferredCheckInteractor @Inject constructor(
    private val foregroundPublisher: ForegroundPublisher,
    private val verificationStateKeeper: VerificationStateKeeper,
    private val webCheckGateway: ICheckLabelGateway,
    private val connectivityGateway: IConnectivityGateway,
    private val verificationGateway: IVerificationGateway
) : Publisher() {
    private val rxHelper: RxHelper by lazy { RxHelper() }
    /**
     * A PublishRelay does not replay, so a subscriber that joins after a proposal misses it until
     * the conditions change again.
     */
    private val sendDataProposalsRelay = PublishRelay.create<UnprocessedVerificationWrapper>()

    init {
        // The relay property is declared above this block, so it is already initialized when the
        // watch begins and emits into it.
        listenSendDataProposalConditions()
    }

    /**
     * Fails with IllegalStateException when nothing is saved; otherwise the private overload turns
     * gateway errors into an UNABLE_TO_CONNECT result instead of an error.
     */
    fun sendData(): Single<VerificationResult> {
        return verificationGateway.getUnprocessedVerification()
            .flatMap { if (it.data == null) Single.error(IllegalStateException("Cannot send data: nothing saved")) else sendData(it.data) }
    }

    fun subscribeSendDataProposals(): Flowable<UnprocessedVerificationWrapper> {
        // LATEST keeps only the newest proposal for a slow consumer, and hide stops callers from
        // casting back to the relay.
        return sendDataProposalsRelay.trackDisposableOnSubscribe().toFlowable(BackpressureStrategy.LATEST).hide()
    }

    // Proposes pending data while the app is in foreground and online; otherwise emits an empty wrapper
    private fun listenSendDataProposalConditions() {
        // combineLatest emits only after both sources have emitted once, and distinctUntilChanged
        // passes only changes. Example: foreground true and connected false gives false; connected
        // then turning true gives true, which triggers one lookup.
        Flowable.combineLatest<Boolean, Boolean, Boolean>(
            listenForegroundState(),
            listenConnectionState(),
            BiFunction { foreground, connected -> foreground && connected }
        ).distinctUntilChanged()
            .doOnEach { log.debug("listenSendDataProposalConditions conditionsOk: {}", it) }
            .subscribe({
                if (it) {
                    checkUnprocessedVerifications()
                } else {
                    // An empty wrapper tells subscribers to drop any earlier proposal.
                    sendDataProposalsRelay.accept(UnprocessedVerificationWrapper(null))
                }
            }, { log.error("listenSendDataProposalConditions failed ", it) })
            .trackBy(rxHelper)
    }

    private fun sendData(verificationData: VerificationData): Single<VerificationResult> {
        return webCheckGateway.checkLabelCode(verificationData)
            .map { it.toVerificationResult() }
            .flatMap {
                log.debug("[VERIFICATION] web check result {}", it)
                // The result is stored before the saved data is cleared. A failure in either step
                // also reaches onErrorResumeNext below, so the data is saved again and
                // UNABLE_TO_CONNECT overwrites the result.
                verificationStateKeeper.setVerificationResult(it)
                    .andThen(verificationGateway.clearUnprocessedVerification())
                    .andThen(Single.just(it))
            }
            .onErrorResumeNext {
                log.error("Could not check code in WebDB ", it)
                verificationGateway.saveUnprocessedVerification(verificationData)
                    .andThen(verificationStateKeeper.setVerificationResult(VerificationResult.UNABLE_TO_CONNECT))
                    .andThen(Single.just(VerificationResult.UNABLE_TO_CONNECT))
            }
    }

    /**
     * INVALID maps to the same result as SUSPICIOUS.
     */
    private fun CheckResult.toVerificationResult() = when (this) {
        CheckResult.ACTIVE -> VerificationResult.SUCCESS
        CheckResult.SUSPICIOUS, CheckResult.INVALID -> VerificationResult.SUSPICIOUS_AUTH
    }

    /**
     * Each call makes a one-shot read tracked by rxHelper, and read errors go to warnOrThrow.
     */
    private fun checkUnprocessedVerifications() {
        verificationGateway
            .getUnprocessedVerification()
            .subscribe({
                log.debug("[DEFERRED] got wrapper: {}", it)
                // The wrapper is forwarded even when its data is null.
                sendDataProposalsRelay.accept(it)
            }, { warnOrThrow(log, "getUnprocessedVerification failed", it) })
            .trackBy(rxHelper)
    }

    private fun listenForegroundState(): Flowable<Boolean> {
        // Any visibility other than FOREGROUND counts as false.
        return foregroundPublisher.observeVisibility()
            .map { it == ApplicationVisibility.FOREGROUND }
            .doOnEach { log.debug("[DEFERRED] foreground = {}", it) }
    }

    private fun listenConnectionState(): Flowable<Boolean> {
        // Any state other than CONNECTED counts as false.
        return connectivityGateway.observeConnectionState()
            .map { it == NetworkConnectionState.CONNECTED }
            .doOnEach { log.debug("[DEFERRED] connected = {}", it) }
    }
}
