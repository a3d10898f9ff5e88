/*
 * Drives LabelCheckerManager under Robolectric. A fake bus records every check state and timer
 * value. RxJava's computation scheduler is replaced by a TestScheduler, so the countdown moves
 * only when the tests advance it. Frames are synthetic 640x480 previews from AppTest.frame,
 * carrying a code or none. The tests cover when frames change the state and how the countdown
 * starts, stops and restarts.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity

import android.graphics.Rect
import android.os.Looper
import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckerBusApi
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckerStatus
import com.ralvonix.muscletech.verify.publicapp.AppTest

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LabelCheckerManagerTest {

    private val states = mutableListOf<LabelCheckState>()
    private val timer = mutableListOf<Long>()
    private val bus = object : LabelCheckerBusApi {
        override fun notifyLabelCheckStateChanged(newState: LabelCheckState) { states.add(newState) }
        override fun notifyFocusAreaChanged(rect: Rect?) {}
        override fun notifyCheckerTimerUpdates(millis: Long) { timer.add(millis) }
    }
    private val clock = TestScheduler()
    private lateinit var manager: LabelCheckerManager

    /**
     * The latest state the manager reported; it requires at least one, which initialize provides.
     */
    private val state get() = states.last()

    @Before
    fun setUp() {
        // Installed before the manager is built, so any computation-scheduled work it creates runs
        // on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        manager = LabelCheckerManager(bus, Robolectric.buildActivity(AppCompatActivity::class.java).get())
        manager.initialize()
    }

    @After
    fun tearDown() = AppTest.resetApp()

    /** Moves the timer on and runs the ticks that it hands to the main thread. */
    private fun advance(time: Long, unit: TimeUnit) {
        clock.advanceTimeBy(time, unit)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun frame(code: String?) = manager.onPreviewUpdate(AppTest.frame(640, 480, code), 640, 480)

    @Test
    fun framesCountOnlyWhileSearching() {
        // After initialize, the manager has reported exactly one IDLE state and the timer value
        // -1.
        assertEquals(listOf(LabelCheckState(LabelCheckerStatus.IDLE)), states)
        assertEquals(-1L, timer.last())
        frame("A7K2M9Q4TX")
        // A frame before start adds no state.
        assertEquals(1, states.size)

        manager.start()
        frame("A7K2M9Q4TX")
        val count = states.size
        // Once the first code has been taken, a frame with a different code adds no state.
        frame("B3N8P5R1WZ")
        assertEquals(count, states.size)

        manager.release()
        assertEquals(LabelCheckState(LabelCheckerStatus.IDLE), state)
    }

    @Test
    fun countdownStopsOnTimeoutSuccessAndReleaseAndRestartsFromThirtyOneSeconds() {
        manager.start()
        // Just past 30 seconds the countdown has timed out: five more seconds add no ticks.
        advance(30_100, TimeUnit.MILLISECONDS)
        val ticks = timer.size
        advance(5, TimeUnit.SECONDS)
        assertEquals(ticks, timer.size)

        manager.start()
        advance(200, TimeUnit.MILLISECONDS)
        // A restart counts down again from 31,000 ms in 100 ms steps.
        assertEquals(listOf(31_000L, 30_900L), timer.takeLast(2))
        frame("A7K2M9Q4TX")
        advance(5, TimeUnit.SECONDS)
        // A decoded code stops the countdown, which then reports -1.
        assertEquals(-1L, timer.last())

        manager.start()
        advance(100, TimeUnit.MILLISECONDS)
        manager.release()
        advance(5, TimeUnit.SECONDS)
        // Release also stops it with -1, right after the first tick of a new countdown.
        assertEquals(listOf(31_000L, -1L), timer.takeLast(2))
    }
}
