// Stand-in for the label checker library (com.mando.labelcheckerlibrary), a vision library that is
// served by no registry and is not rebuilt here. It only reads the code printed on the label as a
// QR or Data Matrix symbol from the camera's NV21 preview frame, handing the decoding to zxing.
package com.mando.labelcheckerlibrary

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

import java.util.concurrent.TimeUnit

class LabelCheckerAPI private constructor() {

    enum class ELabelCheckerResult {
        ProcessingOk,
        TurnOffTorch,
        ProcessingNotOk,
        ProcessingUnableToCheck,
        TurnOnTorch_tilt_mode
    }

    enum class EProgressStep {
        Initialized,
        Searching,
        CodeDecoded,
        TimedOut
    }

    interface ProgressListener {
        fun OnLabelCheckerProgressUpdate(step: EProgressStep?)
    }

    /**
     * The square of the screen the user is asked to hold the label in, in screen pixels.
     */
    class CropArea(val cropRectInScreenPixels: Rect)

    private var activity: Activity? = null
    private var progressListener: ProgressListener? = null
    private var alsoInverted = false
    private var reportProgress = false
    private var timeOutMillis = 0L
    private var searchStartedAt = System.nanoTime()
    private var lastResult: ELabelCheckerResult? = null

    /**
     * Blank until a frame held a code; reset clears it.
     */
    var decodedCode: String = ""
        private set

    /**
     * Computed on every read from the display of the initialised activity (or the system display
     * before that): a centred square of CROP_FRACTION of the shorter side.
     */
    val cropArea: CropArea
        get() {
            val metrics = activity?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
            val side = (minOf(metrics.widthPixels, metrics.heightPixels) * CROP_FRACTION).toInt()
            val left = (metrics.widthPixels - side) / 2
            val top = (metrics.heightPixels - side) / 2
            return CropArea(Rect(left, top, left + side, top + side))
        }

    /**
     * alsoInverted: also look for light-on-dark symbols; reportProgress: send steps to the
     * listener.
     */
    fun initialize(activity: Activity, progressListener: ProgressListener?, alsoInverted: Boolean, reportProgress: Boolean) {
        this.activity = activity
        this.progressListener = progressListener
        this.alsoInverted = alsoInverted
        this.reportProgress = reportProgress
        resetLabelChecker()
        report(EProgressStep.Initialized)
    }

    /**
     * In seconds from the last reset; 0 or less means no timeout.
     */
    fun setTimeOut(seconds: Int) {
        timeOutMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
    }

    fun resetLabelChecker() {
        decodedCode = ""
        lastResult = null
        searchStartedAt = System.nanoTime()
    }

    fun setLastResult(result: ELabelCheckerResult) {
        lastResult = result
    }

    /**
     * Reads the Y plane of an NV21 frame. A decoded code is ProcessingOk with decodedCode set and
     * kept until reset; a frame without a code is ProcessingOk with a blank code, until the timeout
     * passes, which is ProcessingUnableToCheck, as is a buffer too short for the given size.
     */
    fun processImage(image: ByteArray, width: Int, height: Int, tryHarder: Boolean): ELabelCheckerResult {
        if (lastResult == ELabelCheckerResult.ProcessingOk && decodedCode.isNotBlank()) {
            return ELabelCheckerResult.ProcessingOk
        }
        if (width <= 0 || height <= 0 || image.size < width * height) {
            return finish(ELabelCheckerResult.ProcessingUnableToCheck)
        }
        report(EProgressStep.Searching)
        val code = decode(image, width, height, tryHarder)
        if (code != null && code.isNotBlank()) {
            decodedCode = code
            report(EProgressStep.CodeDecoded)
            return finish(ELabelCheckerResult.ProcessingOk)
        }
        val searchingMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - searchStartedAt)
        if (timeOutMillis > 0 && searchingMillis >= timeOutMillis) {
            report(EProgressStep.TimedOut)
            return finish(ELabelCheckerResult.ProcessingUnableToCheck)
        }
        return finish(ELabelCheckerResult.ProcessingOk)
    }

    private fun decode(image: ByteArray, width: Int, height: Int, tryHarder: Boolean): String? {
        val hints = mutableMapOf<DecodeHintType, Any>(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX)
        )
        if (tryHarder) hints[DecodeHintType.TRY_HARDER] = true
        if (alsoInverted) hints[DecodeHintType.ALSO_INVERTED] = true
        val source = PlanarYUVLuminanceSource(image, width, height, 0, 0, width, height, false)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: ReaderException) {
            null
        }
    }

    private fun finish(result: ELabelCheckerResult): ELabelCheckerResult {
        lastResult = result
        return result
    }

    private fun report(step: EProgressStep) {
        if (reportProgress) progressListener?.OnLabelCheckerProgressUpdate(step)
    }

    companion object {

        private const val CROP_FRACTION = 0.6f

        private val api by lazy { LabelCheckerAPI() }

        @JvmStatic
        fun instance(): LabelCheckerAPI = api
    }
}
