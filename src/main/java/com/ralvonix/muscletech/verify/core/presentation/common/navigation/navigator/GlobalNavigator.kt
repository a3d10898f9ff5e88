/*
 * Activity-level navigator: it passes View.NO_ID to SupportAppNavigator, so it has no fragment
 * container, and subclasses handle only activity-switching keys.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

import android.view.View

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity

import ru.terrakok.cicerone.android.SupportAppNavigator

/**
 * Global Navigator, switches Activities.
 */
abstract class GlobalNavigator (
	protected val activity: BaseActivity
) : SupportAppNavigator(activity, View.NO_ID) {

	/**
	 * Final, so no subclass can re-enable fragments; any fragment command throws.
	 */
	final override fun createFragment(screenKey: String?, data: Any?): Nothing {
		throw Error("Global Navigator switches Activities only")
	}

}
