/*
 * Tells whether a screen belongs to the flow or was opened from the menu.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation

/**
 * How a screen was opened: as a step of the check flow, or from the toolbar menu.
 */
enum class ScreenMode {
	BUILT_IN,
	FROM_MENU
}
