/*
 * Covers the visual check's three ways in: after the digital check times out, after a digital
 * check that failed on a code it read, and from the menu. Each test launches the app and steers it
 * into one of these. It then checks where Yes, No or Skip leads, and what animationCheckState and
 * code the checked result holds. The first test swaps RxJava's computation scheduler for a
 * TestScheduler, so the timeout and the tilt-driven frames only move when the test advances that
 * clock.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.view.View

import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.model.CheckState
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntranceFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VisualCheckTest : AppTest() {

    @Test
    fun afterTheDigitalTimeoutTheHologramFollowsTiltAndYesAsksForTheCode() {
        val clock = TestScheduler()
        // Set before launch so the app's work on the computation scheduler is timed by this clock
        // from the start.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        addTiltSensors()
        launch()
        openDigitalCheck()
        // The digital check gets one frame and then 31 virtual seconds, which the test expects to
        // be enough for it to give up and open the visual check.
        sendFrame(null)
        clock.advanceTimeBy(31, TimeUnit.SECONDS)
        waitUntil("visual check") { screen() is VisualCheckFragment }

        // triggerActions runs the tasks already due at the current virtual time without moving the
        // clock.
        clock.triggerActions()
        // The frames are awaited in this order, so the hologram must move from the level frame to
        // the tilted one, not only show the right frame once.
        for ((pitch, roll, frame) in listOf(Triple(0.0, 0.0, "iov_12_07"), Triple(-3.0, 5.0, "iov_17_04"))) {
            tilt(pitch, roll)
            clock.advanceTimeBy(200, TimeUnit.MILLISECONDS)
            waitUntil(frame) { hologramFrame() == frame }
        }

        click(R.id.buttonYes)
        clock.triggerActions()
        waitUntil("manual entry") { screen() is ManualEntranceFragment }
        // With no code read, Yes records PASSED but leaves the code null and goes to manual entry
        // instead of the answer.
        assertEquals(CheckState.PASSED, checked().animationCheckState)
        assertNull(checked().code)
    }

    /** As after a digital check that failed on a code it read. */
    private fun openBuiltIn() {
        val interactor = inject(IVerificationInteractor::class.java)
        // Resetting first keeps the result of an earlier pass through the screen from carrying
        // over when openBuiltIn is called a second time. blockingAwait makes both steps finish
        // before the router is called.
        interactor.resetVerification().andThen(interactor.applyDigitalCheckFailed("C6D4F2H8JL")).blockingAwait()
        inject(MainRouter::class.java).proceedFromDigitalCheck(false)
        idle()
    }

    @Test
    fun yesWithACodeAndNoStoreTheirResultAndOpenTheAnswer() {
        launch()
        openBuiltIn()
        click(R.id.buttonYes)
        waitUntil("answer after yes") { screen() is AnswerFragment }
        assertEquals(CheckState.PASSED, checked().animationCheckState)

        // Back leaves the answer screen, so openBuiltIn can reset the result and open the visual
        // check again for No.
        back()
        openBuiltIn()
        click(R.id.buttonNo)
        // The suspicious label must show as well, so this wait is not met by the answer screen
        // that Yes led to.
        waitUntil("answer after no") { screen() is AnswerFragment && shown(R.id.contentSuspiciousLabel) }
        assertEquals(CheckState.FAILED, checked().animationCheckState)
    }

    @Test
    fun fromTheMenuOnlySkipShowsAndGoesBack() {
        launch()
        menu(R.id.menu_check)
        assertTrue(shown(R.id.buttonSkip))
        assertFalse(shown(R.id.buttonYes) || shown(R.id.buttonNo))
        // INVISIBLE, not GONE, so the text still takes up its space in the layout.
        assertEquals(View.INVISIBLE, view<View>(R.id.descriptionText2).visibility)
        click(R.id.buttonSkip)
        assertTrue(screen() is WelcomeFragment)
        // Skip stores no verdict, so the state stays NONE.
        assertEquals(CheckState.NONE, checked().animationCheckState)
    }
}
