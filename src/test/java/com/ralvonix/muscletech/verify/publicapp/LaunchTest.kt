/*
 * Checks the first start: the toolbar serves as action bar, Welcome is the root with an empty back
 * stack, and the privacy dialog, once accepted, is not shown on a later launch in the same test.
 * Back from the root finishes the activity.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar

import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {

    @Test
    fun firstLaunchShowsWelcomeAsRootAndThePrivacyDialogOnce() {
        launch()
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).isShown)
        assertNotNull(activity.supportActionBar)
        assertTrue(screen() is WelcomeFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        val privacy = dialog()
        assertNotNull("privacy dialog on first launch", privacy)
        (privacy as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button accepts, and no dialog is showing afterwards.
        idle()
        assertNull(dialog())

        // A second launch of the app shows no privacy dialog; Back from the root leaves the app.
        controller.pause().stop().destroy()
        // The new activity starts with the app's stored state kept, since resetApp runs only after
        // the test.
        launch()
        assertTrue(screen() is WelcomeFragment)
        assertNull(dialog())
        back()
        assertTrue(activity.isFinishing)
    }
}
