/*
 * Callbacks an owner gets as the global navigator is attached or detached.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

interface NavigatorProvider {
	fun onInstallNavigator()
	fun onReleaseNavigator()
}
