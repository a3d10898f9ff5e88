/*
 * Controls the back camera through the legacy android.hardware.Camera API: opening hands the work
 * to a CameraOpener stored by camera id, and the flash, autofocus and focus-area calls act on
 * whatever camera that opener holds. Until the asynchronous open finishes, those calls find no
 * camera and do nothing, but the flash choice is kept and applied to the camera before the
 * caller's callback runs.
 */
package com.ralvonix.muscletech.verify.core.presentation.camera

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.util.logger
import javax.inject.Inject

class CameraManager @Inject constructor(
    private val context: Context,
    private val schedulers: SchedulersProvider
) {
    private val log by logger()
    /**
     * Only the entry for the current id is read, and opening again for the same id replaces the
     * stored opener.
     */
    private val openers = mutableMapOf<Int, CameraOpener>()

    /**
     * Never reassigned here, so every lookup and open uses this value as the camera id.
     */
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    private var flashEnabled = false
    private var focusAreaRect: Rect? = null

    private val backCameraOpener: CameraOpener?
        get() {
            return openers[cameraId]
        }

    fun openBackCamera(onOpen: (camera: Camera) -> Unit) {
        // This lambda runs when the opener delivers the camera, so a flash choice made before the
        // open finished is applied to the new camera.
        val opener = CameraOpener(cameraId, context, schedulers) {
            // reset flash
            enableFlash(flashEnabled)

            // trigger callback
            onOpen(it)
        }
        openers[cameraId] = opener
    }

    fun closeBackCamera() {
        backCameraOpener?.close()
    }

    fun forceAutoFocus() {
        backCameraOpener?.getCamera()?.autoFocus { success, camera ->
            log.debug("[CAMERA] autofocus: {}, {}", success, camera)
        }
    }

    fun enableFlash(enable: Boolean) {
        flashEnabled = enable

        backCameraOpener?.getCamera()?.let {
            setFlashEnabled(it, enable)
        }
    }

    fun trySetAutoFocusArea(rect: Rect) {
        // Rect compares by value, so sending the same area again skips the parameters round trip;
        // the rect is remembered only when a camera was present to take it.
        if (rect == focusAreaRect) {
            return
        }

        backCameraOpener?.getCamera()?.let {
            val params = it.parameters
            log.debug(
                "[AUTOFOCUS] getPreviewSize: {} {}",
                it.parameters.previewSize.height, it.parameters.previewSize.width
            )
            // Weight 1000 is the top of the allowed range, and the rect is read in the camera's
            // -1000..1000 focus coordinate space.
            val focusArea = Camera.Area(rect, 1000)
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            params.focusAreas = listOf(focusArea)
            it.parameters = params
            focusAreaRect = rect
        }
    }

    private fun setFlashEnabled(camera: Camera, enabled: Boolean) {
        val parameters = camera.parameters
        if (parameters.flashMode == null) {
            return
        }
        val supportedFlashModes = parameters.supportedFlashModes
        // A list holding only the off mode means there is no flash to switch, so no change is
        // made.
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size == 1 && (supportedFlashModes[0] == Camera.Parameters.FLASH_MODE_OFF)) {
            return
        }
        parameters.flashMode = when (enabled) {
            true -> Camera.Parameters.FLASH_MODE_TORCH
            false -> Camera.Parameters.FLASH_MODE_OFF
        }
        camera.parameters = parameters
    }
}
