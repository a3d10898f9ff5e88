/*
 * Tests Welcome's Start button. With both permissions granted, it goes to the tutorial until the
 * tutorial is marked as shown, and straight to the digital check after that. A permission denied
 * with no rationale brings up a dialog whose positive button opens the app's page in system
 * settings. Permission results are delivered by calling onRequestPermissionsResult directly.
 */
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

class StartCheckTest : AppTest() {

    /** Start asks for the one permission, and the user denies it for good (no rationale to show). */
    private fun startDeniedForGood(permission: String) {
        click(R.id.buttonStart)
        // The request is made asynchronously, so the test waits until the shadow records it.
        waitUntil("permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Only the denied permission is requested, as a one-element list.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil("settings dialog") { (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE) != null }
    }

    @Test
    fun startGoesToTutorialWhileUnseenElseDigitalCheckAndPermanentDenialOffersSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        click(R.id.buttonStart)
        waitUntil("tutorial") { screen() is TutorialFragment }
        assertNull("granted permissions are not asked for", shadowOf(activity).lastRequestedPermission)

        back()
        // Marks the tutorial as seen through the app-scope settings gateway; blocking makes sure
        // it is stored before the next click.
        DI.appScope.getInstance(ISettingsGateway::class.java).setTutorialShown().blockingAwait()
        click(R.id.buttonStart)
        waitUntil("digital check") { screen() is DigitalCheckFragment }

        back()
        waitUntil("welcome") { screen() is WelcomeFragment }
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        startDeniedForGood(Manifest.permission.CAMERA)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The intent opens the application-details settings page for this package.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), intent.data)
        // The app stays on Welcome behind the settings page.
        assertTrue(screen() is WelcomeFragment)
    }

    @Test
    fun aPermanentlyDeniedStorageAccessIsTheOneTheDialogNames() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launch()
        startDeniedForGood(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The dialog's first two visible texts are its title and message; here they name storage
        // access, not the camera.
        assertEquals(listOf(app.getString(R.string.Alert_StorageAccess_Title), app.getString(R.string.Alert_StorageAccess_Message)),
                texts(dialog()!!.window!!.decorView).take(2))
    }
}
