/*
 * Holds the single mutable VerificationState for a verification flow and publishes every new
 * snapshot to VerificationStateBusApi. Each mutator returns a deferred Completable, builds a new
 * state with copy(), swaps it in and then notifies the bus, so listeners only ever see whole
 * snapshots. Nothing changes until the returned Completable is subscribed, and the order of
 * subscription decides the order of updates. The constructor publishes the default state, so the
 * bus has a value before any mutator runs.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationParams
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState
import com.ralvonix.muscletech.verify.core.util.logger

import io.reactivex.Completable

import javax.inject.Inject

class VerificationStateKeeper @Inject constructor(
    private val verificationStateBus: VerificationStateBusApi
) {

    /**
     * Replaced, never changed in place; each mutator reads this field and writes a new copy back.
     */
    private var verificationState = VerificationState()

    private val log by logger()

    /**
     * Publishes the default state straight away, so subscribers to the bus get a value before any
     * check has run.
     */
    init {
        notifyPublisher()
    }

    /**
     * A nullable code is accepted here, unlike the success path. The params object is rebuilt from
     * only the code and the check state, so every other params field goes back to the
     * VerificationParams constructor defaults.
     */
    fun applyDigitalCheckFailed(code: String?): Completable = Completable.fromAction {
        log.debug("applyDigitalCheckFailed")
        // Failure also marks the state as initialized.
        verificationState = verificationState.copy(
            initialized = true,
            params = VerificationParams(code, CheckState.FAILED)
        )
        notifyPublisher()
    }

    fun applyDigitalCheckSucceed(code: String): Completable = Completable.fromAction {
        log.debug("applyDigitalCheckSucceed, {}", code)
        // Like the failure path, this replaces params entirely, so animation state, manual entry
        // flag and submit count from earlier steps are not carried over.
        verificationState = verificationState.copy(
            initialized = true,
            params = VerificationParams(code, CheckState.PASSED)
        )
        notifyPublisher()
    }

    fun applyAnimationCheckFailed(): Completable = Completable.fromAction {
        // Only an animation failure sets initialized; a success leaves it unchanged.
        verificationState = verificationState.copy(
            initialized = true,
            params = verificationState.params.copy(animationCheckState = CheckState.FAILED)
        )
        notifyPublisher()
    }

    /**
     * Copies the existing params, so the code and the other fields stay as they are.
     */
    fun applyAnimationCheckSucceed(): Completable = Completable.fromAction {
        verificationState = verificationState.copy(
            params = verificationState.params.copy(animationCheckState = CheckState.PASSED)
        )
        notifyPublisher()
    }

    /**
     * Keeps the current check states and only swaps the code and marks it as manual.
     */
    fun applyCodeEnteredManually(code: String): Completable = Completable.fromAction {
        verificationState = verificationState.copy(
            params = verificationState.params.copy(code = code, enteredManually = true)
        )
        notifyPublisher()
    }

    fun increaseWebCheckCounter(): Completable = Completable.fromAction {
        // The count is read before the copy; for example, 2 becomes 3 and the new state is then
        // published.
        val webSubmitCount = verificationState.params.webSubmitCount
        verificationState = verificationState.copy(
            params = verificationState.params.copy(webSubmitCount = webSubmitCount + 1)
        )
        notifyPublisher()
    }

    /**
     * Only result changes; params and initialized keep their current values.
     */
    fun setVerificationResult(result: VerificationResult) = Completable.fromAction {
        verificationState = verificationState.copy(result = result)
        notifyPublisher()
    }

    fun resetVerification(): Completable = Completable.fromAction {
        // Starts a fresh default state and publishes it, so listeners also see the reset.
        verificationState = VerificationState()
        notifyPublisher()
    }

    /**
     * Called after every assignment to verificationState, so the bus always holds the latest
     * snapshot.
     */
    private fun notifyPublisher() {
        verificationStateBus.notifyVerificationStateChanged(verificationState)
    }
}
