/*
 * Supplies the public app's global navigator. Each call builds a new PublicGlobalNavigator for the
 * given activity and hands it the injected ResourceManager.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.navigation

import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.GlobalNavigator
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.NavigatorFactory
import javax.inject.Inject

class PublicNavigatorFactory @Inject constructor(private val resourceManager: ResourceManager) :
        NavigatorFactory {
	/**
	 * A fresh navigator is created per call, so each one is tied only to the activity it was
	 * given.
	 */
	override fun provideGlobalNavigator(activity: BaseActivity): GlobalNavigator {
		return PublicGlobalNavigator(resourceManager, activity)
	}
}
