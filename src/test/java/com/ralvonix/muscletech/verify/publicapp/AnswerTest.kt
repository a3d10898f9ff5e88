/*
 * Drives the answer screen through each of its four result panels by storing checks directly
 * instead of reading them with the camera. digitalCheck resets the stored check, stores the new
 * one through the interactor and then calls the router, and answer polls the main looper until
 * exactly one panel shows. Each step overwrites the check stored by the one before, so the steps
 * must run in this order. The offline case comes last because it stops the server.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.os.Looper
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The checks are stored and routed on through the app's own interactor and router (see digitalCheck). */
class AnswerTest : AppTest() {

    /**
     * The four result panels; answer requires that exactly one of them is visible.
     */
    private val panels = listOf(R.id.contentSuccess, R.id.contentSuspiciousAuth, R.id.contentSuspiciousLabel, R.id.contentNoConnection)

    /** Waits until the answer screen shows just this panel and no loader. */
    private fun answer(panel: Int) = waitUntil("answer panel") {
        // Comparing with listOf(panel) fails both while no panel is visible yet and while a panel
        // left over from the previous check is still visible.
        screen() is AnswerFragment && !shown(R.id.loader) && panels.filter { shown(it) } == listOf(panel)
    }

    /**
     * Stores a fresh digital check as its presenter does (passed with the code read, or failed
     * without one, as after the timeout) and goes on as its router does, without idling.
     */
    private fun digitalCheck(code: String?) {
        val interactor = inject(IVerificationInteractor::class.java)
        // Resetting first keeps values from the previous check in this test out of the new one.
        // blockingAwait makes sure the store has finished before the router is called.
        interactor.resetVerification()
            .andThen(if (code != null) interactor.applyDigitalCheckSucceed(code) else interactor.applyDigitalCheckFailed(null))
            .blockingAwait()
        // True takes the route to the answer screen; false, as the third step shows, leads to the
        // visual check.
        inject(MainRouter::class.java).proceedFromDigitalCheck(code != null)
    }

    private fun title() = view<TextView>(R.id.suspiciousLabelText).text.toString()

    @Test
    fun resultOfTheStoredCheckShowsItsPanel() {
        launch()
        digitalCheck("C6D4F2H8JL")
        // One main-looper task at a time: the loader shows before the server's answer is handled
        val end = System.currentTimeMillis() + 10_000
        // Runs single tasks, because idle() would drain the queue past the loading state. The loop
        // stops after the first task that leaves the answer screen showing its loader, or after
        // ten seconds.
        while (!(screen() is AnswerFragment && shown(R.id.loader)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue("loader while waiting", shown(R.id.loader))
        // While the loader is up, no result panel is visible.
        assertEquals(emptyList<Int>(), panels.filter { shown(it) })
        // The label server answers this code with the suspicious-authentication panel.
        answer(R.id.contentSuspiciousAuth)

        digitalCheck("A7K2M9Q4TX")
        answer(R.id.contentSuccess)

        // Digital check failed, hologram not seen: suspicious label without asking the server
        digitalCheck(null)
        waitUntil("visual check") { screen() is VisualCheckFragment }
        // The visual check's button ids are in the app module's R, not in the core R imported
        // here.
        click(com.ralvonix.muscletech.verify.publicapp.R.id.buttonNo)
        answer(R.id.contentSuspiciousLabel)
        assertEquals(app.getString(R.string.ScanResult_Label_Suspicious_Title), title())

        // No connection: the check is saved to be sent later
        val gateway = inject(IVerificationGateway::class.java)
        // Nothing is waiting to be sent before going offline, so the saved check found below can
        // only come from this step.
        assertFalse(gateway.getUnprocessedVerification().blockingGet().present)
        server.stop()
        digitalCheck("B3N8P5R1WZ")
        answer(R.id.contentNoConnection)
        // The unsent check keeps the code that was read.
        assertEquals("B3N8P5R1WZ", gateway.getUnprocessedVerification().blockingGet().data?.labelNumber)
    }
}
