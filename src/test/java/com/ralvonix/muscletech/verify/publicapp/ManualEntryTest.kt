/*
 * Tests manual code entry, reached by letting the digital check time out on a TestScheduler and
 * answering Yes on the visual check. Text is set directly on the input. The screen upper-cases it,
 * cuts it to ten characters, counts the characters still needed and enables Submit only at full
 * length. The label server's reply decides what a submit leads to.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntranceFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

import com.ralvonix.muscletech.verify.core.R as CoreR

class ManualEntryTest : AppTest() {

    /** The digital check times out with no code read; the visual check's Yes then opens manual entry. */
    private fun openManualEntry() {
        val clock = TestScheduler()
        // Installed before launch so the digital check's countdown runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        launch()
        openDigitalCheck()
        // 30.1 s of virtual time passes the thirty-second limit.
        clock.advanceTimeBy(30_100, TimeUnit.MILLISECONDS)
        waitUntil("visual check") { screen() is VisualCheckFragment }
        click(R.id.buttonYes)
        // Runs the actions due on the virtual clock at its current time, without moving it.
        clock.triggerActions()
        waitUntil("manual entry") { screen() is ManualEntranceFragment }
    }

    private fun type(code: String) {
        view<EditText>(R.id.codeInput).setText(code)
        idle()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun codeIsCountedUpperCasedAndRetypedOnFirstInvalid() {
        openManualEntry()
        assertEquals(app.getString(R.string.EnterCode_Label_Description), text(R.id.descriptionText))
        // An empty field still needs all 10 characters.
        assertEquals(app.getString(R.string.EnterCode_Label_CharactersRemaining, 10), text(R.id.counterText))
        assertFalse(view<View>(R.id.buttonSubmit).isEnabled)

        // Nine characters leave one to type, which uses the singular string.
        type("f2h6j4l8q")
        assertEquals("F2H6J4L8Q", text(R.id.codeInput))
        assertEquals(app.getString(R.string.EnterCode_Label_CharacterRemaining, 1), text(R.id.counterText))
        assertFalse(view<View>(R.id.buttonSubmit).isEnabled)

        type("F2H6J4L8QSX")
        // The eleventh character is dropped and the counter is hidden.
        assertEquals("F2H6J4L8QS", text(R.id.codeInput))
        assertEquals(View.INVISIBLE, view<View>(R.id.counterText).visibility)
        assertTrue(view<View>(R.id.buttonSubmit).isEnabled)

        // Invalid on the label server, first time: asked to retype it
        click(R.id.buttonSubmit)
        // A first rejection only swaps the description and keeps the screen. The test waits for
        // the text because the reply arrives from a background thread.
        waitUntil("second description") {
            text(R.id.descriptionText) == app.getString(R.string.EnterCode_Label_SecondDescription)
        }
        assertTrue(screen() is ManualEntranceFragment)

        type("A7K2M9Q4TX")
        click(R.id.buttonSubmit)
        waitUntil("success answer") { screen() is AnswerFragment && shown(CoreR.id.contentSuccess) }
    }

    @Test
    fun failedCheckShowsToastAndStays() {
        openManualEntry()
        type("A7K2M9Q4TX")
        // The server stops after typing, so the submit fails: a toast shows and the screen stays.
        server.stop()
        click(R.id.buttonSubmit)
        waitUntil("error toast") {
            ShadowToast.getTextOfLatestToast() == app.getString(R.string.EnterCode_Toast_Error)
        }
        assertTrue(screen() is ManualEntranceFragment)
    }
}
