/*
 * Chooses a preview size from the camera's supported list. It first looks among sizes whose
 * width/height ratio equals 1920/1080 and picks the one with height nearest 1080. If none match,
 * it takes the nearest height of any ratio and returns it as a width-height pair.
 */
package com.ralvonix.muscletech.verify.core.presentation.camera

import android.hardware.Camera
import com.ralvonix.muscletech.verify.core.util.logger

class PreviewAdjuster {
    private val log by logger()

    companion object {
        // Zero means the ratios must be exactly equal: 1280x720 passes because 1280/720 and
        // 1920/1080 give the same double, but 1280x960 does not.
        const val ASPECT_TOLERANCE = 0.0
        const val TARGET_HEIGHT = 1080.0
        const val TARGET_WIDTH = 1920.0
    }


    fun getOptimalPreviewSize(camera: Camera): Pair<Int, Int> {
        val targetRatio = TARGET_WIDTH / TARGET_HEIGHT
        var optimalSize: Camera.Size? = null
        var minDiff = Double.MAX_VALUE

        val parameters = camera.parameters
        for (size in parameters.supportedPreviewSizes) {
            log.debug("---size: {} {}", size.width, size.height)
            val ratio = size.width.toDouble() / size.height
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
            // Strict less-than keeps the first of two equally distant sizes, for example heights
            // 720 and 1440.
            if (Math.abs(size.height - TARGET_HEIGHT) < minDiff) {
                optimalSize = size
                minDiff = Math.abs(size.height - TARGET_HEIGHT)
            }
        }
        if (optimalSize == null) {
            log.warn("computeOptimalPreviewSize. Could not find preview size matching desized aspect ratio.")
            minDiff = Double.MAX_VALUE
            for (size in parameters.supportedPreviewSizes) {
                if (Math.abs(size.height - TARGET_HEIGHT) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - TARGET_HEIGHT)
                }
            }
        }
        return if (optimalSize != null) {
            log.debug(
                "computeOptimalPreviewSize. optimalSize: {} {}",
                optimalSize.width,
                optimalSize.height
            )
            Pair(optimalSize.width, optimalSize.height)
        } else {
            log.warn("computeOptimalPreviewSize. optimalSize failed!")
            // Reached only when the supported list is empty, so callers must handle a 0x0 result.
            Pair(0, 0)
        }
    }
}
