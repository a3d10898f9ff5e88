// Stand-in for the Cicerone 3 navigation library: a navigator that shows each screen as a support
// Fragment in one container. Forward adds a screen to the fragment back stack under its key, the
// first screen shown stays out of the back stack as the root, and Back from the root exits.
package ru.terrakok.cicerone.android

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

import java.util.LinkedList

abstract class SupportFragmentNavigator(
        private val fragmentManager: FragmentManager,
        private val containerId: Int
) : Navigator {

    /** Keys of the back stack entries, oldest first, as they will be once the commands run. */
    private val localStack = LinkedList<String>()

    protected abstract fun createFragment(screenKey: String, data: Any?): Fragment

    protected abstract fun showSystemMessage(message: String)

    /** Called on Back when no screen is left to go back to. */
    protected abstract fun exit()

    /** Lets subclasses set the animations of a transaction that shows nextFragment. */
    protected open fun setupFragmentTransactionAnimation(
            command: Command,
            currentFragment: Fragment?,
            nextFragment: Fragment,
            fragmentTransaction: FragmentTransaction
    ) {
    }

    override fun applyCommands(commands: Array<out Command>) {
        // Earlier transactions run first, so the back stack read below is up to date.
        fragmentManager.executePendingTransactions()
        localStack.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStack.add(fragmentManager.getBackStackEntryAt(i).name ?: "")
        }
        for (command in commands) {
            applyCommand(command)
        }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> {
                show(command, command.screenKey, command.transitionData, true)
            }
            is Back -> {
                if (localStack.isEmpty()) {
                    exit()
                } else {
                    fragmentManager.popBackStack()
                    localStack.removeLast()
                }
            }
            is Replace -> {
                // The root is replaced in place; a stacked screen is popped and its successor is
                // stacked under the new key.
                val stacked = localStack.isNotEmpty()
                if (stacked) {
                    fragmentManager.popBackStack()
                    localStack.removeLast()
                }
                show(command, command.screenKey, command.transitionData, stacked)
            }
            is BackTo -> {
                val index = command.screenKey?.let { localStack.lastIndexOf(it) } ?: -1
                if (index == -1) {
                    // The root is asked for, or the key is not stacked: everything is popped.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    localStack.clear()
                } else {
                    fragmentManager.popBackStack(command.screenKey, 0)
                    while (localStack.size > index + 1) {
                        localStack.removeLast()
                    }
                }
            }
            is SystemMessage -> showSystemMessage(command.message)
        }
    }

    private fun show(command: Command, screenKey: String, data: Any?, addToBackStack: Boolean) {
        val fragment = createFragment(screenKey, data)
        val transaction = fragmentManager.beginTransaction()
        setupFragmentTransactionAnimation(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                transaction
        )
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(screenKey)
            localStack.add(screenKey)
        }
        transaction.commit()
    }
}
