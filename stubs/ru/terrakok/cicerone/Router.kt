// Stand-in for the Cicerone 3 navigation library: the router turns navigation calls into commands
// for the navigator that its NavigatorHolder holds.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

open class Router {

    internal val navigatorHolder = NavigatorHolder()

    private fun execute(vararg commands: Command) {
        navigatorHolder.executeCommands(commands)
    }

    fun navigateTo(screenKey: String) {
        navigateTo(screenKey, null)
    }

    fun navigateTo(screenKey: String, data: Any?) {
        execute(Forward(screenKey, data))
    }

    /**
     * Clears the whole chain and shows the screen as its root.
     */
    fun newRootScreen(screenKey: String) {
        execute(BackTo(null), Replace(screenKey, null))
    }

    fun replaceScreen(screenKey: String) {
        execute(Replace(screenKey, null))
    }

    /**
     * Goes back to the screen with this key; when the chain does not hold it, to the root.
     */
    fun backTo(screenKey: String?) {
        execute(BackTo(screenKey))
    }

    fun exit() {
        execute(Back())
    }

    fun exitWithMessage(message: String) {
        execute(Back(), SystemMessage(message))
    }

    /**
     * No screen in the app listens for results, so the result has no one to go to; the screen
     * exits.
     */
    @Suppress("UNUSED_PARAMETER")
    fun exitWithResult(resultCode: Int, result: Any) {
        // Unlike Cicerone 3, whose Router also passes the result code and result to its registered
        // result listeners after exiting, this stub ignores both and only exits.
        exit()
    }
}
