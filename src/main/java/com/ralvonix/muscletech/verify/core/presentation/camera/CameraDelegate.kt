/*
 * Drives the back camera's preview into a bound SurfaceView and fans each preview frame out to
 * registered listeners. bindView stores the surface, makes a tap request autofocus, and opens the
 * camera at once or after the view's first layout. The open callback then attaches the surface
 * holder and the frame callback, picks the preview size, starts the preview and requests focus.
 * Frames reach listeners only once a preview size is stored. unbindView drops the layout listener
 * and the surface and closes the camera, so bindView must come before any open.
 */
package com.ralvonix.muscletech.verify.core.presentation.camera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import com.ralvonix.muscletech.verify.core.util.logger
import org.slf4j.Logger

internal class CameraDelegate(private val cameraManager: CameraManager,
                              private val upscale: Boolean = false) {

    companion object {
        /**
         * Used as maxZoom / ZOOM_FACTOR in integer division: a maxZoom of 60 gives zoom 6, and any
         * maxZoom below 9 gives 0, which means no zoom.
         */
        const val ZOOM_FACTOR = 9
    }

    /**
     * Both stay 0 until applyOptimalPreviewSize stores the chosen size, and the frame callback
     * drops every frame while either one is 0.
     */
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0

    private val previewAdjuster: PreviewAdjuster by lazy { PreviewAdjuster() }

    /**
     * A set, so adding the same listener twice still delivers each frame to it only once.
     */
    private val previewListeners: MutableSet<PreviewListener> = mutableSetOf()

    private var surface: SurfaceView? = null

    /**
     * The listener that waits for the bound view's first layout; unbindView removes it.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val log: Logger by logger()

    private val previewCallback = object : Camera.PreviewCallback {
        override fun onPreviewFrame(bytes: ByteArray?, camera: Camera?) {
            if (bytes == null || previewWidth <= 0 || previewHeight <= 0) {
                return
            }

            for (listener in previewListeners) {
                // Each frame is in NV21, the format set in applyOptimalPreviewSize, with the width
                // and height stored there.
                listener.onPreviewUpdate(bytes, previewWidth, previewHeight)
            }
        }
    }

    fun bindView(surfaceView: SurfaceView) {
        surface = surfaceView

        surfaceView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                log.debug("[CAMERA] surface clicked!")
                cameraManager.forceAutoFocus()
            }
        })

        restartCamera(surfaceView)
    }

    fun unbindView() {
        layoutListener?.let { surface?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        surface = null

        releaseCamera()
    }

    fun forceAutoFocus() {
        cameraManager.forceAutoFocus()
    }

    fun addPreviewUpdateListener(listener: PreviewListener) {
        previewListeners.add(listener)
    }

    /**
     * Removes every listener at once; there is no way to remove a single one.
     */
    fun removePreviewUpdateListeners() {
        previewListeners.clear()
    }

    fun enableFlash(enabled: Boolean) {
        cameraManager.enableFlash(enabled)
    }

    fun setAutoFocusArea(rect: Rect) {
        cameraManager.trySetAutoFocusArea(rect)
    }

    private fun restartCamera(surfaceView: SurfaceView) {
        // Before the first layout the view has zero size. The camera waits for the first global
        // layout, and the listener removes itself so the camera opens only once. A view unbound
        // before that layout has the listener removed, so it opens no camera.
        if (surfaceView.height <= 0 || surfaceView.width <= 0) {
            surfaceView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    surfaceView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    openCamera()
                }
            }.also { layoutListener = it })
        } else {
            // The view is already laid out, so the camera opens immediately.
            openCamera()
        }
    }

    private fun releaseCamera() {
        cameraManager.closeBackCamera()
    }

    internal fun openCamera() {
        // The callback reads surface with !!, so a view must still be bound when it runs; after
        // unbindView the surface is null.
        cameraManager.openBackCamera { camera ->
            val surfaceView = surface!!

            camera.setPreviewDisplay(surfaceView.holder)
            // The frame callback is registered before the size is chosen, but the zero-size guard
            // drops frames until the size is stored.
            camera.setPreviewCallback(previewCallback)
            applyOptimalPreviewSize(camera)
            camera.startPreview()

            cameraManager.forceAutoFocus()
        }
    }

    private fun applyOptimalPreviewSize(camera: Camera) {
        val (bestWidth, bestHeight) = previewAdjuster.getOptimalPreviewSize(camera)

        previewWidth = bestWidth
        previewHeight = bestHeight

        // camera.parameters returns a copy, so these edits take effect only when the copy is
        // assigned back at the end.
        val parameters = camera.parameters
        parameters.setPreviewSize(bestWidth, bestHeight)
        parameters.previewFormat = ImageFormat.NV21

        // Zooms in by a fraction of the maximum zoom
        if (upscale) {
            parameters.zoom = parameters.maxZoom / ZOOM_FACTOR
        }

        camera.parameters = parameters
    }

    internal interface PreviewListener {

        /**
         * The image is the raw NV21 preview buffer, and width and height give its pixel size.
         */
        fun onPreviewUpdate(image: ByteArray, width: Int, height: Int)
    }
}
