package com.ralvonix.muscletech.verify.publicapp

import android.view.View
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Job 5: a camera frame holding a known code passes the digital check and opens its answer.
 */
class Job5DigitalCheckTest : AppTest() {

    @Test
    fun decodedCodeOpensTheAnswer() {
        launch()
        openDigitalCheck()
        println(describe())
        sendFrame(null)
        println(describe())
        sendFrame("A7K2M9Q4TX")
        Thread.sleep(2000); idle()
        println(describe())
        val ri = activity.activityScope.getInstance(com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor::class.java)
        println(ri.getCurrentVerificationState().blockingGet())
        try { println(ri.getVerificationResult().blockingGet()) } catch (e: Throwable) { e.printStackTrace(System.out) }
        waitUntil("success answer") {
            screen() is AnswerFragment && view<View>(R.id.contentSuccess).visibility == View.VISIBLE
        }
    }
}
