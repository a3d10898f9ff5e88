// Stand-in for the Cicerone 3 navigation library: the holder of the current navigator. Commands
// sent while no navigator is set wait here, in order, and are applied when one is set again.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

import java.util.LinkedList

class NavigatorHolder internal constructor() {

    private var navigator: Navigator? = null
    private val pendingCommands = LinkedList<Array<out Command>>()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        // A navigator may be removed while the waiting commands run; the rest wait again.
        while (pendingCommands.isNotEmpty() && this.navigator === navigator) {
            navigator.applyCommands(pendingCommands.removeFirst())
        }
    }

    fun removeNavigator() {
        navigator = null
    }

    internal fun executeCommands(commands: Array<out Command>) {
        val current = navigator
        if (current != null) {
            current.applyCommands(commands)
        } else {
            pendingCommands.add(commands)
        }
    }
}
