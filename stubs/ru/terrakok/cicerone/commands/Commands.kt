// Stand-in for the Cicerone 3 navigation library: the commands that a router sends to a navigator.
package ru.terrakok.cicerone.commands

interface Command

/** Opens a new screen on top of the current one. */
class Forward(val screenKey: String, val transitionData: Any?) : Command

/** Closes the current screen; leaving the root screen exits. */
class Back : Command

/** Goes back to the screen with this key; a null key means the root screen. */
class BackTo(val screenKey: String?) : Command

/** Swaps the current screen for a new one. */
class Replace(val screenKey: String, val transitionData: Any?) : Command

/** Shows a message to the user. */
class SystemMessage(val message: String) : Command
