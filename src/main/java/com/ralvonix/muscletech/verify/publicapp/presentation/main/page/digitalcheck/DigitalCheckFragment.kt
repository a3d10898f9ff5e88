/*
 * Shows the camera preview for a label check and forwards every preview frame to the presenter.
 * The presenter drives the screen back through the DigitalCheckView callbacks: the rect overlay,
 * the tilt hint, the timer, flash and autofocus. The camera delegate is created in onViewCreated,
 * bound in onResume and unbound in onPause, so frames reach the presenter only while the fragment
 * is resumed. onViewCreated must run before setAutoFocusArea or forceAutoFocus, because both use
 * the lateinit delegate without checking it.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraDelegate
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraManager
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.ext.getPixelTopIndent
import com.ralvonix.muscletech.verify.core.presentation.common.ext.hide
import com.ralvonix.muscletech.verify.core.presentation.common.ext.show
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.BackListener
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.presentation.widget.RalvonixAnimationDrawable
import com.ralvonix.muscletech.verify.publicapp.presentation.widget.LabelCheckerPublicOverdrawView
import kotlin.math.roundToInt

class DigitalCheckFragment : BaseFragment(), DigitalCheckView, BackListener {
    override fun getLayoutIdRes(): Int = R.layout.fragment_digital_check

    override fun provideNavPointKey(): NavPoint = NavPoint("Public DigitalCheck")

    @InjectPresenter
    lateinit var presenter: DigitalCheckPresenter

    @ProvidePresenter
    fun providePresenter(): DigitalCheckPresenter {
        // The generated binder calls this when the library needs a presenter, and the instance is
        // looked up in the hosting activity's scope.
        return baseActivity.activityScope.getInstance(DigitalCheckPresenter::class.java)
    }

    /**
     * Assigned in onViewCreated, and enableFlash is the only user that checks whether that has
     * happened.
     */
    private lateinit var cameraDelegate: CameraDelegate

    /**
     * The value is negated and scaled, so a 40 px top indent gives (40 * -1 * 1.5).toInt() = -60.
     * It is lazy, so it is computed once on first read, and requireContext throws if that read
     * happens while the fragment is detached.
     */
    val surfaceTopIndent: Int by lazy { (getPixelTopIndent(requireContext()) * -1 * SURFACE_INDENT_FACTOR).toInt() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay gets the same offset as the value computed for the surface, so both use one
        // indent.
        requireView().findViewById<LabelCheckerPublicOverdrawView>(R.id.labelCheckerView)
            .setTopIndent(surfaceTopIndent)
        cameraDelegate = CameraDelegate(DI.appScope.getInstance(CameraManager::class.java))
        // Runs on every view creation, ahead of the enable call in onResume.
        presenter.initializeLabelCheck()
    }

    override fun onResume() {
        super.onResume()
        // The check is enabled before the surface is bound and the listener is added, so it is on
        // before any frame can arrive.
        presenter.enableLabelCheck()
        cameraDelegate.bindView(requireView().findViewById<SurfaceView>(R.id.digitalCheckSurface))
        // Each frame's bytes, width and height go to provideImageData unchanged.
        cameraDelegate.addPreviewUpdateListener(object : CameraDelegate.PreviewListener {
            override fun onPreviewUpdate(image: ByteArray, width: Int, height: Int) =
                presenter.provideImageData(image, width, height)
        })
    }

    override fun onPause() {
        super.onPause()
        // Reverses onResume step by step, and the listener must be removed here because each
        // resume adds a new one.
        presenter.disableLabelCheck()
        cameraDelegate.removePreviewUpdateListeners()
        cameraDelegate.unbindView()
    }

    /**
     * The rect may be null, and it is passed with the flag to the overlay as given.
     */
    override fun showRect(rect: Rect?, show: Boolean) {
        requireView().findViewById<LabelCheckerPublicOverdrawView>(R.id.labelCheckerView)
            .setRectEnabled(rect, show)
    }

    override fun enableFlash(enable: Boolean) {
        // If the presenter asks before onViewCreated has created the delegate, the request is
        // silently dropped.
        if (this::cameraDelegate.isInitialized)
            cameraDelegate.enableFlash(enable)
    }

    override fun showTiltView(show: Boolean) {
        if (show) {
            // Each call with show set to true builds a new drawable and starts the tilt animation
            // on the tilt image.
            RalvonixAnimationDrawable().apply {
                animateRaw(R.drawable.tilt_view, requireView().findViewById<ImageView>(R.id.tilt))
            }
            // The tilt image and the description swap visibility, so only one of them is shown at
            // a time.
            requireView().findViewById<ImageView>(R.id.tilt).show()
            requireView().findViewById<TextView>(R.id.description).hide()
        } else {
            requireView().findViewById<ImageView>(R.id.tilt).hide()
            requireView().findViewById<TextView>(R.id.description).show()
        }
    }

    override fun setAutoFocusArea(rect: Rect) {
        cameraDelegate.setAutoFocusArea(rect)
    }

    override fun forceAutoFocus() {
        cameraDelegate.forceAutoFocus()
    }

    override fun showTimer(show: Boolean, timerText: String) {
        // Visibility follows show, but the text is updated either way, even while the view is
        // hidden.
        requireView().findViewById<TextView>(R.id.timeRemainingText).show(show)
        requireView().findViewById<TextView>(R.id.timeRemainingText).text = timerText
    }

    override fun onBackPressed(): Boolean {
        // The press is always consumed, and the presenter decides what navigation follows.
        presenter.back()
        return true
    }

    /**
     * Подгоняет размер SurfaceView под размером вью
     * @param surfaceView SurfaceView с картинкой канала камеры
     */
    private fun resizeSurface(surfaceView: SurfaceView) {
        with(baseActivity.windowManager.defaultDisplay) {
            val displaySize = Point()
            getRealSize(displaySize)
            var height: Int = displaySize.y.takeIf { it > displaySize.x } ?: displaySize.x
            val width: Int = displaySize.x.takeIf { displaySize.y > displaySize.x } ?: displaySize.y
            log.debug("[CAMERA] initial height = {}, width = {}", height, width)

            if (height.toDouble() / width > 16 / 9.0)
                height = (width / WIDTH_FACTOR_FHD * HEIGHT_FACTOR_FHD).roundToInt()

            val params = surfaceView.layoutParams as ViewGroup.MarginLayoutParams

            params.height = height
            params.width = width
            params.topMargin = surfaceTopIndent
            log.debug("[AUTOFOCUS] topMargin {}", params.topMargin)
            surfaceView.layoutParams = params
        }
    }

    companion object {
        const val WIDTH_FACTOR_FHD = 1080.0
        const val HEIGHT_FACTOR_FHD = 1920.0
        /**
         * Used by surfaceTopIndent to scale the negated indent.
         */
        const val SURFACE_INDENT_FACTOR = 1.5

        @JvmStatic
        fun newInstance() =
            DigitalCheckFragment()
    }
}
