/*
 * Contract for recording verification steps and resets, each reported as a Completable; only the
 * failed digital check accepts a null code.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import io.reactivex.Completable

interface IVerificationInteractor {

    fun resetVerification(): Completable

    fun applyDigitalCheckFailed(code: String?): Completable

    fun applyDigitalCheckSucceed(code: String): Completable

    fun applyAnimationCheckFailed(): Completable

    fun applyAnimationCheckSucceed(): Completable

    fun applyCodeManuallyEntered(code: String): Completable

}
