/*
 * Runs one label check over camera preview frames and publishes every change on the bus. Start
 * turns the torch on, sets SEARCHING, resets the library checker and starts a 100 ms countdown
 * timer. While the status is SEARCHING or SEARCHING_TILT_LABEL, each frame goes to the library.
 * Each result switches the torch, the status or the focus area. Each change replaces the immutable
 * currentState with a copy and publishes it. The timeout, a final result or release stops the
 * timer and publishes -1 for the countdown.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity

import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckerBusApi
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckerStatus
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.OverDrawState
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.rx.RxHelper
import com.mando.labelcheckerlibrary.LabelCheckerAPI

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LabelCheckerManager @Inject constructor(
        private val bus: LabelCheckerBusApi,
        private val activity: AppCompatActivity
) {

    /**
     * Replaced by a copy on every change and never mutated, so each published state stays
     * unchanged.
     */
    private var currentState: LabelCheckState = LabelCheckState(LabelCheckerStatus.IDLE)

    private val rxHelper = RxHelper()

    /**
     * Publishes the starting IDLE state and -1, the same countdown value sent whenever the timer
     * stops.
     */
    init {
        notifyLabelCheckChanged()
        bus.notifyCheckerTimerUpdates(-1)
    }

    /**
     * Lazy, so the library instance is fetched on its first use rather than at construction.
     */
    private val api: LabelCheckerAPI by lazy {
        LabelCheckerAPI.instance()
    }

    private val log by logger()

    private val progressListener = object : LabelCheckerAPI.ProgressListener {
        override fun OnLabelCheckerProgressUpdate(step: LabelCheckerAPI.EProgressStep?) {
            log.debug("[CAMERA] OnLabelCheckerProgressUpdate: {}", step)
        }
    }

    fun onPreviewUpdate(image: ByteArray, width: Int, height: Int) {
        processImage(image, width, height)
    }

    private fun processImage(image: ByteArray, width: Int, height: Int) {
        // Frames that arrive while IDLE, SUCCESS or FAILED are dropped, so after a final result
        // the library gets no more frames until start is called again.
        val isWorkingStatus = currentState.status == LabelCheckerStatus.SEARCHING ||
                currentState.status == LabelCheckerStatus.SEARCHING_TILT_LABEL

        if (isWorkingStatus) {
            // The frame is processed and its result handled on the calling thread before this
            // method returns.
            val result = api.processImage(image, width, height, true)
            onLabelCheckerProcessingResult(result)
        } else {
            log.trace("[CAMERA] processImage called in wrong status: {}", currentState.status)
        }
    }

    fun initialize() {
        api.initialize(activity, progressListener, false, true)
        // Gives the library the same 30 s limit that subscribeTimeout counts down.
        api.setTimeOut(CHECKER_API_TIMEOUT.toInt())
    }

    fun start() {
        log.debug("[CAMERA] start")
        // setStatus reads api.cropArea, so the focus rectangle published with SEARCHING comes from
        // the library.
        subscribeTimeout()
        setTorchOn()
        setStatus(LabelCheckerStatus.SEARCHING)
        api.resetLabelChecker()
        notifyFocusAreaUpdated()
    }

    fun release() {
        unsubscribeTimeout()
        api.resetLabelChecker()
        setTorchOff()
        setStatus(LabelCheckerStatus.IDLE)
    }

    // Ticks every 100 ms, publishes the remaining time and fails the check once the timeout is reached.
    // Ticks are handled on the main thread, where the camera frames, start and release arrive too;
    // a tick that the main thread has not taken yet gives way to the next one.
    private fun subscribeTimeout() {
        val timer = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // it counts ticks from 0, so currentTime is the elapsed ms. At tick 0 the
                    // published remaining time is 31000 − 0 = 31000. At tick 300, currentTime is
                    // 30000: 1000 is published, and the check then fails because 30000 ≥ 30000.
                    val currentTime = it * 100
                    bus.notifyCheckerTimerUpdates(TimeUnit.SECONDS.toMillis(CHECKER_API_TIMEOUT + 1) - currentTime)
                    if (currentTime >= TimeUnit.SECONDS.toMillis(CHECKER_API_TIMEOUT)) {
                        log.debug("[CHECKER] checker finished!")
                        finishByTimeout()
                    }
                }, {
                    log.error("subscribeTimeout failed: {}", it)
                })
        // Kept under TIMER_TAG so unsubscribeTimeout can remove it by the same tag.
        rxHelper.add(TIMER_TAG, timer)
    }

    private fun finishByTimeout() {
        unsubscribeTimeout()
        api.resetLabelChecker()
        setStatus(LabelCheckerStatus.FAILED)
    }

    private fun unsubscribeTimeout() {
        rxHelper.unsubscribeBy(TIMER_TAG)
        bus.notifyCheckerTimerUpdates(-1)
    }

    /**
     * decodedCode defaults to null, so any status set without a code clears the code kept from an
     * earlier result.
     */
    private fun setStatus(newStatus: LabelCheckerStatus, decodedCode: String? = null) {
        val overDrawState = when (newStatus) {

            // States that are not searching get an empty OverDrawState. The searching states carry
            // the library's crop rectangle.
            LabelCheckerStatus.IDLE, LabelCheckerStatus.SUCCESS, LabelCheckerStatus.FAILED -> OverDrawState()

            LabelCheckerStatus.SEARCHING, LabelCheckerStatus.SEARCHING_TILT_LABEL -> {
                val cropArea = api.cropArea
                OverDrawState(cropArea.cropRectInScreenPixels, true)
            }
        }

        // torchOn is left as it was, because the torch is switched only by setTorchOn and
        // setTorchOff.
        currentState = currentState.copy(status = newStatus, decodedCode = decodedCode, overDrawState = overDrawState)
        notifyLabelCheckChanged()
    }

    private fun setTorchOn() {
        currentState = currentState.copy(torchOn = true)
        notifyLabelCheckChanged()
    }

    private fun setTorchOff() {
        currentState = currentState.copy(torchOn = false)
        notifyLabelCheckChanged()
    }

    private fun notifyLabelCheckChanged() {
        bus.notifyLabelCheckStateChanged(currentState)
    }

    private fun notifyFocusAreaUpdated() {
        val cropArea = api.cropArea
        bus.notifyFocusAreaChanged(cropArea.cropRectInScreenPixels)
    }

    private fun onLabelCheckerProcessingResult(result: LabelCheckerAPI.ELabelCheckerResult) {

        when (result) {

            LabelCheckerAPI.ELabelCheckerResult.ProcessingOk -> {
                // A ProcessingOk with a blank code changes nothing, so searching and the countdown
                // go on.
                if (api.decodedCode.trim().isNotEmpty()) {
                    setTorchOff()
                    log.debug("[CHECKER SPECIAL] api ProcessingOk, code = {}", api.decodedCode)
                    setStatus(LabelCheckerStatus.SUCCESS, api.decodedCode)
                    api.resetLabelChecker()
                    unsubscribeTimeout()
                }
            }

            // The status stays unchanged, so frames keep going to the library, and the library is
            // told which result was acted on.
            LabelCheckerAPI.ELabelCheckerResult.TurnOffTorch -> {
                log.debug("[CHECKER SPECIAL] api TurnOffTorch, code = {}", api.decodedCode)
                setTorchOff()
                notifyFocusAreaUpdated()
                api.setLastResult(result)
            }

            // Both results end the check as FAILED and keep whatever code the library decoded.
            LabelCheckerAPI.ELabelCheckerResult.ProcessingNotOk,
            LabelCheckerAPI.ELabelCheckerResult.ProcessingUnableToCheck -> {
                log.debug("[CHECKER SPECIAL] api ProcessingNotOk or ProcessingUnableToCheck, code = {}", api.decodedCode)
                setTorchOff()
                setStatus(LabelCheckerStatus.FAILED, api.decodedCode)
                api.resetLabelChecker()
                unsubscribeTimeout()
            }

            // SEARCHING_TILT_LABEL is still a working status, so frames keep being processed, now
            // with the torch on and a new crop area.
            LabelCheckerAPI.ELabelCheckerResult.TurnOnTorch_tilt_mode -> {
                log.debug("[CHECKER SPECIAL] api TurnOnTorch_tilt_mode, code = {}", api.decodedCode)
                setTorchOn()
                setStatus(LabelCheckerStatus.SEARCHING_TILT_LABEL)
                notifyFocusAreaUpdated()
                api.setLastResult(result)
            }

        }

    }

    companion object {

        /**
         * In seconds, and used both for the library timeout and for the countdown.
         */
        const val CHECKER_API_TIMEOUT = 30L

        const val TIMER_TAG: String = "LabelCheckerManager::Timer"

    }

}
