/*
 * Observes an owner's lifecycle and keeps the global navigator on the router only between resume
 * and pause. Owners that implement NavigatorProvider get install and release callbacks in step
 * with the router. Pause always removes the navigator, but resume skips installing it while a
 * rotation is in progress.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.presentation.common.android.helper.orientation.OrientationHelper

class NavigatorLifecycleDelegate (
		private val globalNavigator: GlobalNavigator,
		private val globalRouter: GlobalRouter,
		private val orientationHelper: OrientationHelper
) : LifecycleObserver {

	/**
	 * While orientationHelper.rotating is true, this resume neither installs the navigator nor
	 * calls onInstallNavigator.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume(owner: LifecycleOwner) {
		// Check for rotating
		if (!orientationHelper.rotating) {

			// Install Navigator
			globalRouter.setNavigator(globalNavigator)
			// Runs after the router has the navigator, so the owner can navigate at once.
			owner.asNavigatorProvider()?.onInstallNavigator()
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause(owner: LifecycleOwner) {

		// Remove Navigator
		globalRouter.removeNavigator()
		// Runs after removal and on every pause, whether or not the navigator was installed.
		owner.asNavigatorProvider()?.onReleaseNavigator()
	}

	/**
	 * Returns null for owners that don't implement NavigatorProvider, so their callbacks are
	 * skipped.
	 */
	private fun LifecycleOwner.asNavigatorProvider(): NavigatorProvider? = this as? NavigatorProvider

}
