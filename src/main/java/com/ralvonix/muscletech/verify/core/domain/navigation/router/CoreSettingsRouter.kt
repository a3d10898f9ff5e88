/*
 * Declares a single navigation call, settingsPermissions, for routers that lead to settings.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

interface CoreSettingsRouter {
    fun settingsPermissions()
}
