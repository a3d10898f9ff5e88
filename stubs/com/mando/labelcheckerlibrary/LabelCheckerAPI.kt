// Stand-in for the label checker library (com.mando.labelcheckerlibrary), a vision library that is
// served by no registry and is not rebuilt here. It only reads the code printed on the label as a
// QR or Data Matrix symbol from the camera's NV21 preview frame, handing the decoding to zxing, and
// judges the frame's light by the mean of its Y plane: a frame too dark to read asks for the torch
// and a tilt (TurnOnTorch_tilt_mode), and a mostly overexposed one in that mode asks to turn the
// torch off (TurnOffTorch). It ends no search without a code: the timeout is the caller's own
// timer, and ProcessingNotOk, the library's verdict on the label itself, is never given.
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
        CodeDecoded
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
     * Nothing to keep: the search is never ended here for want of a code.
     */
    fun setTimeOut(seconds: Int) {
    }

    fun resetLabelChecker() {
        decodedCode = ""
        lastResult = null
    }

    fun setLastResult(result: ELabelCheckerResult) {
        lastResult = result
    }

    /**
     * Reads the Y plane of an NV21 frame. A decoded code is ProcessingOk with decodedCode set and
     * kept until reset. Without a code, a frame darker than DARK_LUMINANCE on average is
     * TurnOnTorch_tilt_mode unless that is the last result, one brighter than BRIGHT_LUMINANCE while
     * it is the last result is TurnOffTorch, and any other is ProcessingOk with a blank code.
     */
    fun processImage(image: ByteArray, width: Int, height: Int, tryHarder: Boolean): ELabelCheckerResult {
        if (lastResult == ELabelCheckerResult.ProcessingOk && decodedCode.isNotBlank()) {
            return ELabelCheckerResult.ProcessingOk
        }
        report(EProgressStep.Searching)
        val code = decode(image, width, height, tryHarder)
        if (code != null && code.isNotBlank()) {
            decodedCode = code
            lastResult = ELabelCheckerResult.ProcessingOk
            report(EProgressStep.CodeDecoded)
            return ELabelCheckerResult.ProcessingOk
        }
        val tiltMode = lastResult == ELabelCheckerResult.TurnOnTorch_tilt_mode
        val luminance = (0 until width * height).sumOf { image[it].toLong() and 0xFF } / (width * height)
        return when {
            luminance < DARK_LUMINANCE && !tiltMode -> ELabelCheckerResult.TurnOnTorch_tilt_mode
            luminance > BRIGHT_LUMINANCE && tiltMode -> ELabelCheckerResult.TurnOffTorch
            else -> ELabelCheckerResult.ProcessingOk
        }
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

    private fun report(step: EProgressStep) {
        if (reportProgress) progressListener?.OnLabelCheckerProgressUpdate(step)
    }

    companion object {

        private const val CROP_FRACTION = 0.6f
        private const val DARK_LUMINANCE = 40
        private const val BRIGHT_LUMINANCE = 220

        private val api by lazy { LabelCheckerAPI() }

        @JvmStatic
        fun instance(): LabelCheckerAPI = api
    }
}
