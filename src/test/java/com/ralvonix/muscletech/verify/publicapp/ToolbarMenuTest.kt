/*
 * Walks the app through its toolbar in a fixed order and, after each move, checks which screen
 * shows, which menu items are visible and whether an up arrow is shown. The steps depend on one
 * another: the menu first stacks the tutorial, visual check and FAQ, then up and Back unwind that
 * stack and Home empties it. The contact and share items start other activities, and last the
 * start button leads into the digital check. assertToolbar is the common check, and it expects
 * every item but the current screen's own.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.Manifest
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvonix.muscletech.verify.core.presentation.faq.FaqFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ToolbarMenuTest : AppTest() {

    private val items = listOf(R.id.menu_home, R.id.menu_tutorial, R.id.menu_check, R.id.menu_faq,
            R.id.menu_contact, R.id.menu_share)

    /** The screen shows every item but its own, and the up arrow when it is a side screen. */
    private fun assertToolbar(own: Int?, up: Boolean) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Both sides are filtered from items, so their order must match too. listOfNotNull drops a
        // null own, so own = null expects all six items, and own = R.id.menu_faq expects the other
        // five in list order.
        assertEquals(describe(), items - listOfNotNull(own), items.filter { toolbar.menu.findItem(it).isVisible })
        assertEquals(describe(), up, toolbar.navigationIcon != null)
    }

    @Test
    fun eachScreenShowsItsMenuAndEachItemUpAndBackGoWhereTheySay() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        assertToolbar(R.id.menu_home, false)
        menu(R.id.menu_tutorial)
        assertTrue(screen() is TutorialFragment)
        assertToolbar(R.id.menu_tutorial, false)
        menu(R.id.menu_check)
        assertTrue(screen() is VisualCheckFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.buttonSkip).visibility)
        assertToolbar(R.id.menu_check, true)
        menu(R.id.menu_faq)
        assertTrue(screen() is FaqFragment)
        assertToolbar(R.id.menu_faq, true)

        // android.R.id.home is the id Android gives the up arrow's menu item; from the FAQ it must
        // return to the visual check beneath it.
        menu(android.R.id.home)
        assertTrue(screen() is VisualCheckFragment)
        assertToolbar(R.id.menu_check, true)
        back()
        assertTrue(screen() is TutorialFragment)
        menu(R.id.menu_home)
        assertTrue(screen() is WelcomeFragment)
        // Home must leave nothing on the back stack, rather than push a welcome screen over the
        // tutorial.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertToolbar(R.id.menu_home, false)

        menu(R.id.menu_contact)
        // Contact and share open no screen of their own but must each start an activity, read back
        // through the Robolectric shadow.
        val contact = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, contact.action)
        assertEquals("https://labels.example/public-app.aspx?type=report&brand=38", contact.dataString)
        menu(R.id.menu_share)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.Share_Info_Subject), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.getString(R.string.Share_Info_Message) + " " + app.getString(R.string.Share_Info_AppURL),
                share.getStringExtra(Intent.EXTRA_TEXT))

        // The screen's own Back comes first: the digital check goes home, not to the tutorial.
        click(R.id.buttonStart)
        waitUntil("tutorial") { screen() is TutorialFragment }
        click(R.id.buttonSkip)
        waitUntil("digital check") { screen() is DigitalCheckFragment }
        // With no item of its own and no up arrow, the digital check shows all six items.
        assertToolbar(null, false)
        back()
        assertTrue(describe(), screen() is WelcomeFragment)
    }
}
