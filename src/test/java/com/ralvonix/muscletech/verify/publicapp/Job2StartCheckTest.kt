package com.ralvonix.muscletech.verify.publicapp

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v7.app.AlertDialog

import com.ralvonix.muscletech.verify.core.domain.gateway.ISettingsGateway
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.di.DI
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class Job2StartCheckTest : AppTest() {

    @Test
    fun startGoesToTutorialWhileUnseenElseDigitalCheckAndPermanentDenialOffersSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        click(R.id.buttonStart)
        waitUntil("tutorial") { screen() is TutorialFragment }
        assertNull("granted permissions are not asked for", shadowOf(activity).lastRequestedPermission)

        back()
        DI.appScope.getInstance(ISettingsGateway::class.java).setTutorialShown().blockingAwait()
        click(R.id.buttonStart)
        waitUntil("digital check") { screen() is DigitalCheckFragment }

        back()
        waitUntil("welcome") { screen() is WelcomeFragment }
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        click(R.id.buttonStart)
        waitUntil("permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Denied without a rationale to show: the user asked not to be asked again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil("settings dialog") { (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE) != null }
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), intent.data)
        assertTrue(screen() is WelcomeFragment)
    }
}
