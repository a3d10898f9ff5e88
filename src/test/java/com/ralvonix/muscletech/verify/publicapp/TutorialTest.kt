/*
 * Checks that the tutorial acts by how it was reached. Opened from the menu, Skip returns to the
 * welcome screen and leaves the tutorial-shown setting false. Reached through the start button,
 * Skip stores the setting as true and goes on to the digital check. tutorialShown reads that
 * setting from the settings gateway in the app scope and blocks until the value arrives, so each
 * assertion sees what was stored at that point.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.Manifest
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.domain.gateway.ISettingsGateway
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TutorialTest : AppTest() {

    private fun tutorialShown() = DI.appScope.getInstance(ISettingsGateway::class.java).loadTutorialShown().blockingGet()

    @Test
    fun skipFromMenuGoesBackAndAsBuiltInStepSavesShownAndOpensDigitalCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        menu(R.id.menu_tutorial)
        assertTrue(screen() is TutorialFragment)
        // Both routes must show the same version label, the Tutorial_Label_Version string
        // formatted with 2.0.
        assertEquals(app.getString(R.string.Tutorial_Label_Version, "2.0"), view<TextView>(R.id.versionLabel).text.toString())
        click(R.id.buttonSkip)
        assertTrue(screen() is WelcomeFragment)
        assertFalse(tutorialShown())

        click(R.id.buttonStart)
        waitUntil("tutorial") { screen() is TutorialFragment }
        assertEquals(app.getString(R.string.Tutorial_Label_Version, "2.0"), view<TextView>(R.id.versionLabel).text.toString())
        click(R.id.buttonSkip)
        waitUntil("digital check") { screen() is DigitalCheckFragment }
        assertTrue(tutorialShown())
    }
}
