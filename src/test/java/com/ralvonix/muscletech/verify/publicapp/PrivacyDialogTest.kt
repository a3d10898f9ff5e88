/*
 * Checks that the negative button of the privacy dialog shown at launch closes it and opens the
 * FAQ; describe() serves as the failure message.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.content.DialogInterface
import android.support.v7.app.AlertDialog

import com.ralvonix.muscletech.verify.core.presentation.faq.FaqFragment

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PrivacyDialogTest : AppTest() {

    @Test
    fun faqButtonOpensFaq() {
        launch()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(dialog())
        assertTrue(describe(), screen() is FaqFragment)
    }
}
