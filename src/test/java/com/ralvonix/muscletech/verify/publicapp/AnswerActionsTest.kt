/*
 * End-to-end Robolectric test of the answer screen. A digitally checked code with a suspicious
 * result shows the suspicious-authenticity content. Its More info and Notify us buttons each open
 * a VIEW intent for the checked label number. Start over resets the verification state and returns
 * to the welcome screen. After a successful check, back does the same.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.content.Intent

import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AnswerActionsTest : AppTest() {

    /**
     * Takes the next activity the app started, requires it to be a VIEW intent and returns its
     * data URL.
     */
    private fun openedPage(): String {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    private fun assertResetAtWelcome() {
        assertTrue(describe(), screen() is WelcomeFragment)
        // An empty VerificationState means nothing checked is left behind.
        assertEquals(VerificationState(), inject(VerificationStatePublisherApi::class.java).currentVerificationState().blockingGet())
    }

    @Test
    fun pagesForTheCheckedCodeThenStartOverAndBackGoHome() {
        launch()
        openDigitalCheck()
        sendFrame("C6D4F2H8JL")
        waitUntil("suspicious authenticity") { screen() is AnswerFragment && shown(R.id.contentSuspiciousAuth) }

        click(R.id.buttonSuspiciousAuthMoreInfo)
        val info = openedPage()
        // Both pages carry the checked label number with ok=1 and differ only in their type
        // parameter.
        assertTrue(info, info.contains("type=viewmore") && info.contains("label_number=C6D4F2H8JL&ok=1"))
        click(R.id.buttonSuspiciousAuthNotifyUs)
        val report = openedPage()
        assertTrue(report, report.contains("type=report") && report.contains("label_number=C6D4F2H8JL&ok=1"))

        click(R.id.buttonSuspiciousAuthStartOver)
        assertResetAtWelcome()

        // Tutorial seen: Start goes straight to the digital check
        click(com.ralvonix.muscletech.verify.publicapp.R.id.buttonStart)
        // Waits until the camera preview runs, so the next frame reaches the checker.
        waitUntil("camera") { screen() is DigitalCheckFragment && camera()?.let { shadowOf(it).isPreviewing } == true }
        sendFrame("A7K2M9Q4TX")
        waitUntil("success") { screen() is AnswerFragment && shown(R.id.contentSuccess) }
        back()
        assertResetAtWelcome()
    }
}
