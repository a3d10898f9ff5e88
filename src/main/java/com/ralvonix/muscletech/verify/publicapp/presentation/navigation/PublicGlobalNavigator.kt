/*
 * Turns global router screen keys into Android Intents for the public app. The targets are sharing
 * the app as plain text, opening the main screen, opening the app's system details settings, or
 * opening a browser at a URL. It reads the share strings through the ResourceManager and uses the
 * hosting activity for the package name and for building intents.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.navigation

import android.content.Intent
import android.net.Uri
import android.support.v4.app.ShareCompat
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.GlobalNavigator
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.PublicGlobalRouter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.MainActivity

class PublicGlobalNavigator(
	private val resourceManager: ResourceManager,
	activity: BaseActivity
) : GlobalNavigator(activity) {
	/**
	 * Any key outside the four handled ones, including null, throws IllegalArgumentException.
	 */
	override fun createActivityIntent(screenKey: String?, data: Any?): Intent {
        when (screenKey) {
			PublicGlobalRouter.SHARE_APP -> return createShareIntent()
            PublicGlobalRouter.MAIN -> return MainActivity.newIntent(activity)
            PublicGlobalRouter.SETTINGS_PERMISSIONS -> return createPermissionsSettingsIntent()
            PublicGlobalRouter.BROWSER -> return createBrowserIntent(data)
            else -> throw IllegalArgumentException("Unknown Activity screen key $screenKey")
        }
	}

	private fun createBrowserIntent(data: Any?): Intent {
		// data must be a non-null String URL; anything else fails the cast and throws.
		return Intent(Intent.ACTION_VIEW, Uri.parse(data as String))
	}

	private fun createPermissionsSettingsIntent(): Intent {
		// The package URI built from this activity's package name points the settings screen at
		// this app.
		return Intent(
			android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.packageName, null))
	}

	private fun createShareIntent(): Intent {
		return ShareCompat.IntentBuilder.from(activity)
			.setText(getShareText())
			.setSubject(getShareSubject())
			.setType("text/plain")
			.intent
	}

	private fun getShareSubject() : String = resourceManager.getString(R.string.Share_Info_Subject)
	/**
	 * The message and the app URL are joined by a single space.
	 */
	private fun getShareText() : String =
        resourceManager.getString(R.string.Share_Info_Message) + " " +
                resourceManager.getString(R.string.Share_Info_AppURL)
}
