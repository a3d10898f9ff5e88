/*
 * Holds the latest verification state in a BehaviorRelay and serves it two ways: as a stream of
 * changes and as a one-off read. VerificationStateKeeper writes to it through
 * VerificationStateBusApi, and readers use VerificationStatePublisherApi.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState
import com.ralvonix.muscletech.verify.core.util.rx.currentSingle
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class VerificationStatePublisher @Inject constructor() : Publisher(),
    VerificationStateBusApi, VerificationStatePublisherApi {

    /**
     * A BehaviorRelay keeps the last accepted state and replays it to each new subscriber.
     */
    private val verificationStateRelay: BehaviorRelay<VerificationState> = BehaviorRelay.create()

    /**
     * LATEST keeps only the newest state when the subscriber falls behind. distinctUntilChanged
     * drops a state that equals the one before it, so an update that changes nothing is not sent
     * again.
     */
    override fun listenVerificationsState(): Flowable<VerificationState> {
        return verificationStateRelay
            .trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .hide()
    }

    override fun currentVerificationState(): Single<VerificationState> {
        return verificationStateRelay
            .trackDisposableOnSubscribe()
            .currentSingle
            .hide()
    }

    /**
     * Pushes the snapshot into the relay, which both read paths are built on.
     */
    override fun notifyVerificationStateChanged(verificationState: VerificationState) {
        verificationStateRelay.accept(verificationState)
    }
}
