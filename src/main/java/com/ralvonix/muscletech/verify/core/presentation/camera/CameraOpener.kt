/*
 * Opens one camera in the background as soon as it is constructed: Camera.open runs on a new
 * thread, the result comes back on the UI thread, display orientation and picture rotation are set
 * from the current screen rotation, and then onOpen receives the camera. close can come before or
 * after that point: a camera that is already held is stopped and released at once, and otherwise
 * the cancelled flag makes the camera be released when it arrives, without onOpen being called.
 */
package com.ralvonix.muscletech.verify.core.presentation.camera

import android.content.Context
import android.hardware.Camera
import android.view.Surface
import android.view.WindowManager
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.util.logger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

@Suppress("DEPRECATION")
class CameraOpener(
    private val cameraId: Int,
    private val appContext: Context,
    private val schedulers: SchedulersProvider,
    private val onOpen: (camera: Camera) -> Unit
) {
    private val log by logger("CameraOpener$cameraId}")
    private val disposables = CompositeDisposable()

    private var camera: Camera? = null
    /**
     * Set only by close while no camera is held, and checked when the open result arrives.
     */
    private var cancelled = false
    private var disposed = false

    init {
        launch()
    }

    fun close() {
        camera?.let {
            releaseCamera()
        } ?: run {
            cancelled = true
        }
    }

    fun getCamera(): Camera? {
        return camera
    }

    /**
     * The preview callback and the preview are stopped before release, and the field is set to
     * null so getCamera returns null afterwards.
     */
    private fun releaseCamera() {
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
        disposables.clear()
        disposed = true
    }

    private fun launch() {
        disposables.add(
            Single.fromCallable { openCamera() }
                .subscribeOn(schedulers.newThread())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        onCameraOpened(it)
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    private fun handleError(throwable: Throwable) {
        log.error("Failed opening camera: ", throwable)
    }

    private fun onCameraOpened(openedCamera: Camera?) {
        if (openedCamera == null) {
            throw IllegalArgumentException("Can't find camera with id $cameraId")
        }
        camera = openedCamera


        if (cancelled) {
            releaseCamera()
        } else {
            // Rotation is set again here on the UI thread, using the display rotation current when
            // the camera is delivered.
            camera?.let { readjustRotation(it, 0) }
            camera?.let { onOpen(it) }
        }
    }

    private fun openCamera(rotation: Int = 0): Camera? {
        val cameraOpened = Camera.open(cameraId)

        log.debug("[CAMERA] opened camera: {}", cameraOpened)

        // Readjust rotation when the camera is opened.
        cameraOpened?.run {
            readjustRotation(this, rotation)
        }

        return cameraOpened
    }

    private fun readjustRotation(camera: Camera, rotation: Int) {
        // Adjust camera rotation
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val properRotation = getCorrectCameraOrientation(info)
        camera.setDisplayOrientation(properRotation)
        val parameters = camera.parameters
        parameters.setRotation((properRotation + rotation) % 360)
        camera.parameters = parameters
    }

    private fun getCorrectCameraOrientation(info: Camera.CameraInfo): Int {
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        var degrees = 0
        when (display.rotation) {
            Surface.ROTATION_0 -> {
                degrees = 0
            }
            Surface.ROTATION_90 -> {
                degrees = 90
            }
            Surface.ROTATION_180 -> {
                degrees = 180
            }
            Surface.ROTATION_270 -> {
                degrees = 270
            }
        }

        // Example: a back camera with orientation 90 on a display at ROTATION_90 gives (90 - 90 +
        // 360) % 360 = 0, and a front camera with orientation 270 at ROTATION_0 gives (360 - 270)
        // % 360 = 90.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }
}
