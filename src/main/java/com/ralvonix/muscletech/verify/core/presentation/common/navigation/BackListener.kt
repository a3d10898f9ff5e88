package com.ralvonix.muscletech.verify.core.presentation.common.navigation

/**
 * Implemented by a screen that gets the first chance to handle Back.
 */
interface BackListener {
	/**
	 * @return true when the press is consumed, false to let the activity handle it; screens that
	 * do not override it leave every press to the activity
	 */
	fun onBackPressed(): Boolean = false
}
