/*
 * Drives the digital label check screen. When the view first attaches, it starts the checker
 * timer, focus-area and periodic auto-focus streams. The label-state stream runs only between
 * enableLabelCheck and disableLabelCheck. Camera frames enter through provideImageData, and each
 * checker state updates the flash, overlay and tilt hint on the UI thread. A SUCCESS or FAILED
 * status ends the state stream, reports the result to the verification interactor and then routes
 * onward with true or false.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.labelchecker.LabelCheckerInteractor
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckerStatus
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.core.util.rx.trackBy
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@InjectViewState
class DigitalCheckPresenter @Inject constructor(
        private val resourceManager: ResourceManager,
        private val mainRouter: MainRouter,
        private val coreFragmentRouter: CoreFragmentRouter,
        private val schedulers: SchedulersProvider,
        private val verificationInteractor: IVerificationInteractor,
        private val labelInteractor: LabelCheckerInteractor,
        navPointInteractor: NavPointInteractor,
        globalRouter: GlobalRouter
) : BasePresenter<DigitalCheckView>(globalRouter, navPointInteractor) {

    /**
     * VERIFICATION_STATUS_TAG groups the label-state subscription in rxHelper so unsubscribeBy can
     * drop it alone. AUTO_FOCUS_INTERVAL is in seconds.
     */
    companion object {
        const val VERIFICATION_STATUS_TAG = "DigitalCheck::VERIFICATION_STATUS"
        const val AUTO_FOCUS_INTERVAL = 3L
    }

    /**
     * These three streams run once per presenter and live until destroy. The label-state stream is
     * not started here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeCheckerTimerUpdates()
        observeFocusAreaUpdates()
        subscribeAutoFocusTimer()
    }

    override fun back() {
        mainRouter.backToHome()
    }

    /**
     * Forces focus right away instead of waiting up to AUTO_FOCUS_INTERVAL for the first timer
     * tick.
     */
    fun initializeLabelCheck() {
        labelInteractor.initializeLabelChecker()
        viewState.forceAutoFocus()
    }

    fun provideImageData(data: ByteArray, width: Int, height: Int) {
        labelInteractor.acceptImageData(data, width, height)
    }

    /**
     * Subscribing before activation means the view is already listening when the checker starts
     * producing states.
     */
    fun enableLabelCheck() {
        subscribeCheckerState()
        labelInteractor.activateLabelChecker()
    }

    /**
     * Stops delivering states to the view before the checker is released.
     */
    fun disableLabelCheck() {
        unsubscribeCheckerState()
        labelInteractor.releaseLabelChecker()
    }

    private fun observeFocusAreaUpdates() {
        // Area updates with a null rect are ignored, so the view keeps its last focus area.
        labelInteractor.observeAutoFocusTargetAreaUpdates()
                .observeOn(schedulers.ui())
                .subscribe(
                        { area ->
                            area.rect?.let { viewState.setAutoFocusArea(it) }
                        },
                        { error ->
                            log.error("error observeFocusAreaUpdates ", error)
                        }
                ).also {
                    unsubscribeOnDestroy(it)
                }
    }

    private fun subscribeCheckerState() {
        labelInteractor.observeLabelCheckState()
                .observeOn(schedulers.ui())
                .subscribe(
                        {
                            // Flash and overlay are applied before the status, so a final SUCCESS
                            // or FAILED state still updates them before the stream is dropped.
                            viewState.enableFlash(it.torchOn)
                            viewState.showRect(it.overDrawState.rect, it.overDrawState.show)
                            handleCheckerStatus(it.decodedCode, it.status)
                        },
                        { log.error("subscribeCheckerState failure: ", it) }
                )
                // tracked by tag so it can be dropped separately from the presenter's other subscriptions
                .trackBy(VERIFICATION_STATUS_TAG, rxHelper)

    }

    private fun subscribeAutoFocusTimer() {
        // interval emits its first tick after 3 seconds, not at once, and then every 3 seconds
        // until destroy.
        Flowable.interval(AUTO_FOCUS_INTERVAL, TimeUnit.SECONDS)
                .observeOn(schedulers.ui())
                .subscribe(
                        {
                            viewState.forceAutoFocus()
                        },
                        { log.error("subscribeAutoFocusTimer error ", it) }
                )
                .also {
                    unsubscribeOnDestroy(it)
                }
    }

    private fun observeCheckerTimerUpdates() {
        labelInteractor.observeCheckerTimerUpdates()
                .observeOn(schedulers.ui())
                .subscribe(
                        { countMillis ->
                            if (countMillis >= 0L) {
                                val countSeconds = TimeUnit.MILLISECONDS.toSeconds(countMillis).toString()
                                val timerText = "${resourceManager.getString(R.string.DigitalCheck_Label_Remaining)} $countSeconds${resourceManager.getString(R.string.DigitalCheck_Label_Sec)}"
                                viewState.showTimer(true, timerText)
                            } else {
                                viewState.showTimer(false, "")
                            }
                        },
                        { log.error("error observeCheckerTimerUpdates ", it) }
                )
                .also {
                    unsubscribeOnDestroy(it)
                }
    }

    /**
     * IDLE, SEARCHING and SEARCHING_TILT_LABEL only toggle the tilt view.
     */
    private fun handleCheckerStatus(code: String?, status: LabelCheckerStatus) {
        log.debug("handleCheckerStatus, code = {}, status = {}", code, status)
        when (status) {
            LabelCheckerStatus.IDLE -> viewState.showTiltView(false)
            LabelCheckerStatus.SEARCHING -> viewState.showTiltView(false)
            LabelCheckerStatus.SEARCHING_TILT_LABEL -> viewState.showTiltView(true)
            // A SUCCESS that carries no code is treated as a failure with a null code.
            LabelCheckerStatus.SUCCESS -> if (code != null) handleSuccess(code) else handleFailure()
            LabelCheckerStatus.FAILED -> handleFailure(code)
        }
    }

    /**
     * Only the tagged state subscription is removed; the timer, focus and verification
     * subscriptions keep running.
     */
    private fun unsubscribeCheckerState() {
        rxHelper.unsubscribeBy(VERIFICATION_STATUS_TAG)
    }

    private fun handleSuccess(code: String) {
        log.debug("[TO VISUAL] handleSuccess: {}", code)
        // Dropping the state stream first stops later states from reaching handleCheckerStatus, so
        // the verification result is applied only once.
        unsubscribeCheckerState()

        verificationInteractor.applyDigitalCheckSucceed(code)
                .subscribe(
                        { coreFragmentRouter.proceedFromDigitalCheck(true) },
                        { log.error("handleSuccess failed", it) }
                )
                .also {
                    unsubscribeOnDestroy(it)
                }
    }

    private fun handleFailure(code: String? = null) {
        log.debug("[TO VISUAL] handleFailure: {}", code)
        // As in handleSuccess, the state stream is stopped before the failure is reported, so
        // repeated FAILED states do not report it again.
        unsubscribeCheckerState()

        verificationInteractor.applyDigitalCheckFailed(code)
                .subscribe(
                        { coreFragmentRouter.proceedFromDigitalCheck(false) },
                        { log.error("handleFailure failed", it) }
                )
                .also {
                    unsubscribeOnDestroy(it)
                }
    }
}
