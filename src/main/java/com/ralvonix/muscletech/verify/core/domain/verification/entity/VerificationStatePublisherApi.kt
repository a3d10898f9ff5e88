/*
 * Read side of the verification state channel: a stream of state changes and a single read of the
 * current state.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState

import io.reactivex.Flowable
import io.reactivex.Single

interface VerificationStatePublisherApi {
    fun listenVerificationsState(): Flowable<VerificationState>
    fun currentVerificationState(): Single<VerificationState>
}
