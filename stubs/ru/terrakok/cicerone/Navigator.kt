// Stand-in for the Cicerone 3 navigation library: a navigator applies the commands that a router
// sends, in the order given.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {

    fun applyCommands(commands: Array<out Command>)
}
