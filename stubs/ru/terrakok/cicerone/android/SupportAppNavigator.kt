// Stand-in for the Cicerone 3 navigation library: a navigator that starts an activity for each
// screen key that createActivityIntent turns into an Intent, and shows the other keys as fragments
// from createFragment in the activity's container, like SupportFragmentNavigator.
package ru.terrakok.cicerone.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

abstract class SupportAppNavigator(
        private val activity: FragmentActivity,
        containerId: Int
) : Navigator {

    private val fragmentNavigator = object : SupportFragmentNavigator(activity.supportFragmentManager, containerId) {

        override fun createFragment(screenKey: String, data: Any?): Fragment =
                this@SupportAppNavigator.createFragment(screenKey, data)

        override fun showSystemMessage(message: String) = this@SupportAppNavigator.showSystemMessage(message)

        override fun exit() = this@SupportAppNavigator.exit()
    }

    /** Returns the Intent of an activity screen, or null for a fragment screen. */
    protected abstract fun createActivityIntent(screenKey: String?, data: Any?): Intent?

    protected abstract fun createFragment(screenKey: String?, data: Any?): Fragment

    protected open fun showSystemMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    protected open fun exit() {
        activity.finish()
    }

    override fun applyCommands(commands: Array<out Command>) {
        for (command in commands) {
            val intent = when (command) {
                is Forward -> createActivityIntent(command.screenKey, command.transitionData)
                is Replace -> createActivityIntent(command.screenKey, command.transitionData)
                else -> null
            }
            if (intent == null) {
                fragmentNavigator.applyCommands(arrayOf(command))
            } else {
                start(intent)
                // A replaced activity screen leaves the task.
                if (command is Replace) {
                    activity.finish()
                }
            }
        }
    }

    private fun start(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles the intent; the current screen stays.
        }
    }
}
