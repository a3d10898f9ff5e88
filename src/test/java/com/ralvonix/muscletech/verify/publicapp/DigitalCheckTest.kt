/*
 * Tests the camera-based digital check. A frame carrying a QR code stores that code as passed and
 * opens the answer. The countdown runs on a TestScheduler installed as the Rx computation
 * scheduler and falls through to the visual check at thirty seconds. A dark frame turns the torch
 * on and shows the tilt hint, and a camera surface unbound before its first layout opens no
 * camera. Frames come from sendFrame or from raw NV21 arrays handed to the shadow camera.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraDelegate
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraManager
import com.ralvonix.muscletech.verify.core.presentation.camera.CameraOpener
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DigitalCheckTest : AppTest() {

    @Test
    fun decodedCodeIsStoredAsPassedAndOpensTheAnswer() {
        launch()
        openDigitalCheck()
        sendFrame(null)
        // A white frame holds no code, so the screen stays.
        assertTrue(screen() is DigitalCheckFragment)
        sendFrame("A7K2M9Q4TX")
        waitUntil("answer") { screen() is AnswerFragment }
        // The code is already stored by the time the answer screen shows.
        assertEquals("A7K2M9Q4TX", checked().code)
        assertEquals(CheckState.PASSED, checked().digitalCheckState)
        waitUntil("success") { shown(R.id.contentSuccess) }
    }

    @Test
    fun remainingTimeCountsDownAndThirtySecondsFailToTheVisualCheck() {
        val clock = TestScheduler()
        // Installed before launch so the countdown is created on this scheduler; virtual time then
        // moves only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        launch()
        openDigitalCheck()
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        idle()
        // Expected text at 100 ms of virtual time; the next check comes 29.9 s later, at 30 s in
        // all.
        assertEquals("Time remaining: 31s", view<TextView>(R.id.timeRemainingText).text.toString())
        assertTrue(shown(R.id.timeRemainingText))
        clock.advanceTimeBy(29_900, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("Time remaining: 1s", view<TextView>(R.id.timeRemainingText).text.toString())
        assertTrue(screen() is DigitalCheckFragment)

        // At 30.1 s the check times out, stores FAILED with no code and routes to the visual
        // check.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        waitUntil("visual check") { screen() is VisualCheckFragment }
        assertEquals(CheckState.FAILED, checked().digitalCheckState)
        assertNull(checked().code)
    }

    private fun overlayFrame(): Rect? {
        var frame: Rect? = null
        // Draws the overlay onto a Canvas that keeps a copy of the last drawRect; all other
        // drawing goes to the base Canvas. The result is null if the view draws no rect.
        view<View>(R.id.labelCheckerView).draw(object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) {
                frame = Rect(r)
            }
        })
        return frame
    }

    @Test
    fun darkFrameTurnsTheTorchOnWithTheTiltHintBrightOneTurnsItOffAndBackGoesHome() {
        launch()
        openDigitalCheck()
        val camera = camera()!!
        // Writing the parameters back gives the camera torch support and a flash that starts off.
        camera.parameters = camera.parameters.apply {
            shadowOf(this).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH)
            flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
        val crop = overlayFrame()!!
        assertTrue(crop.width() > 0)

        val size = camera.parameters.previewSize
        // An all-zero NV21 array has luma 0 everywhere, so the frame is fully dark.
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2))
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        assertTrue(shown(R.id.tilt))
        assertFalse(shown(R.id.description))
        // The overlay's crop frame stays the same while the tilt hint is shown.
        assertEquals(crop, overlayFrame())

        // A white frame turns the torch back off.
        sendFrame(null)
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertTrue(screen() is DigitalCheckFragment)

        back()
        assertTrue(screen() is WelcomeFragment)
    }

    @Test
    fun aSurfaceLeftBeforeItsFirstLayoutOpensNoCamera() {
        launch()
        openDigitalCheck()
        back()
        // The app's one CameraManager, as the digital check's delegate gets it.
        val cameraManager = DI.appScope.getInstance(CameraManager::class.java)
        val surface = SurfaceView(activity)
        // Binds and unbinds before the surface is attached or laid out.
        CameraDelegate(cameraManager).apply {
            bindView(surface)
            unbindView()
        }
        activity.addContentView(surface, ViewGroup.LayoutParams(100, 100))
        idle()
        // Idling twice around a sleep gives any open attempt on a background thread time to finish
        // and post back.
        Thread.sleep(300)
        idle()
        assertTrue("laid out", surface.width > 0)
        val openers = CameraManager::class.java.getDeclaredField("openers").apply { isAccessible = true }
            .get(cameraManager) as Map<*, *>
        // No opener holds an open camera.
        assertNull(openers.values.mapNotNull { (it as CameraOpener).getCamera() }.firstOrNull())
    }
}
