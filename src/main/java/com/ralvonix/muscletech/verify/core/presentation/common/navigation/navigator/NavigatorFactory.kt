/*
 * Builds the activity-switching GlobalNavigator bound to a given BaseActivity.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity

interface NavigatorFactory {

	fun provideGlobalNavigator(activity: BaseActivity): GlobalNavigator

}
