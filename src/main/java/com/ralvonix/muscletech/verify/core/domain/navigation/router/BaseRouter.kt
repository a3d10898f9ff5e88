/*
 * Wraps a Cicerone router, exposes its Router and forwards the exit calls to it. A Navigator has
 * to be attached through setNavigator before commands reach any screen, and removeNavigator
 * detaches it again.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Router

open class BaseRouter(private val cicerone: Cicerone<Router>) {

    val router: Router
        get() = cicerone.router

    /**
     * A null message takes the plain exit; any non-null message goes through exitWithMessage
     * instead.
     */
    fun exit(message: String? = null) {
        if (message == null) {
            router.exit()
        } else {
            router.exitWithMessage(message)
        }
    }

    fun exitWithResult(code: Int, result: Any) {
        router.exitWithResult(code, result)
    }

    fun defaultExit() {
        exit(null)
    }

    fun setNavigator(navigator: Navigator) {
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        cicerone.navigatorHolder.removeNavigator()
    }
}
