package com.ralvonix.muscletech.verify.publicapp

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.view.View
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckerBusApi
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckerStatus
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.OverDrawState
import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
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

class Job5DigitalCheckTest : AppTest() {

    @Test
    fun decodedCodeIsStoredAsPassedAndOpensTheAnswer() {
        launch()
        openDigitalCheck()
        sendFrame(null)
        assertTrue(screen() is DigitalCheckFragment)
        sendFrame("A7K2M9Q4TX")
        waitUntil("answer") { screen() is AnswerFragment }
        assertEquals("A7K2M9Q4TX", checked().code)
        assertEquals(CheckState.PASSED, checked().digitalCheckState)
        waitUntil("success") { shown(R.id.contentSuccess) }
    }

    @Test
    fun remainingTimeCountsDownAndThirtySecondsFailToTheVisualCheck() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        launch()
        openDigitalCheck()
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("Time remaining: 31s", view<TextView>(R.id.timeRemainingText).text.toString())
        assertTrue(shown(R.id.timeRemainingText))
        clock.advanceTimeBy(29_900, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("Time remaining: 1s", view<TextView>(R.id.timeRemainingText).text.toString())
        assertTrue(screen() is DigitalCheckFragment)

        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        waitUntil("visual check") { screen() is VisualCheckFragment }
        assertEquals(CheckState.FAILED, checked().digitalCheckState)
        assertNull(checked().code)
    }

    private fun overlayFrame(): Rect? {
        var frame: Rect? = null
        view<View>(R.id.labelCheckerView).draw(object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) {
                frame = Rect(r)
            }
        })
        return frame
    }

    @Test
    fun torchOverlayTiltHintAndTimerFollowTheCheckerAndBackGoesHome() {
        // The checker's own countdown stands still, so only the states sent here reach the page.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        launch()
        openDigitalCheck()
        val camera = camera()!!
        camera.parameters = camera.parameters.apply {
            shadowOf(this).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH)
            flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
        // Searching from the start: the crop area is outlined and the hint text shows.
        assertTrue(overlayFrame()!!.width() > 0)
        assertTrue(shown(R.id.description))
        assertFalse(shown(R.id.tilt))

        val bus = inject(LabelCheckerBusApi::class.java)
        bus.notifyLabelCheckStateChanged(LabelCheckState(LabelCheckerStatus.SEARCHING_TILT_LABEL, true, null,
                OverDrawState(Rect(10, 20, 110, 120), true)))
        bus.notifyCheckerTimerUpdates(4_500)
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        assertEquals(100, overlayFrame()!!.width())
        assertEquals(10, overlayFrame()!!.left)
        assertTrue(shown(R.id.tilt))
        assertFalse(shown(R.id.description))
        assertEquals("Time remaining: 4s", view<TextView>(R.id.timeRemainingText).text.toString())

        bus.notifyLabelCheckStateChanged(LabelCheckState(LabelCheckerStatus.IDLE))
        bus.notifyCheckerTimerUpdates(-1)
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertNull(overlayFrame())
        assertFalse(shown(R.id.tilt))
        assertFalse(shown(R.id.timeRemainingText))

        back()
        assertTrue(screen() is WelcomeFragment)
    }
}
