/*
 * Builds the main activity's screens from route keys and chooses their transition animations, on
 * top of CoreFragmentNavigator. The animation depends only on the fragment being shown: a welcome
 * screen slides up from the bottom, and every other screen fades. Keys not handled here go to the
 * base class. empty reports whether the container holds a fragment.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.AnimationDescriptor
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.ScreenMode
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator.CoreFragmentNavigator
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck.DigitalCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual.ManualEntranceFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial.TutorialFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.VisualCheckFragment
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.model.VisualCheckType

import ru.terrakok.cicerone.commands.Command

class MainNavigator(
        activity: BaseActivity,
        @IdRes containerId: Int,
        fragmentManager: FragmentManager = activity.supportFragmentManager
) : CoreFragmentNavigator(activity, containerId, fragmentManager) {

    override fun setupFragmentTransactionAnimation(
            command: Command,
            currentFragment: Fragment?,
            nextFragment: Fragment,
            fragmentTransaction: FragmentTransaction
    ) {
        // Only the incoming fragment is checked, so forward and back moves to a welcome screen get
        // the same animation.
        val navigationAnimation = when (nextFragment) {
            is WelcomeFragment -> AnimationDescriptor.FROM_BOTTOM
            else -> AnimationDescriptor.FADE
        }

        // The components come out in enter, exit, popEnter, popExit order, which is the order of
        // setCustomAnimations' parameters. Reordering them would swap forward and pop animations.
        val (enter, exit, popEnter, popExit) = navigationAnimation
        fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit)
    }

    override fun createFragment(screenKey: String, data: Any?): BaseFragment =
            when (screenKey) {
                MainRouter.MANUAL_ENTRANCE -> ManualEntranceFragment.newInstance()
                MainRouter.DIGITAL_CHECK -> DigitalCheckFragment.newInstance()
                // TUTORIAL and VISUAL_CHECK need data of the matching type. A null or differently
                // typed value makes the cast throw when the fragment is created.
                MainRouter.TUTORIAL -> TutorialFragment.newInstance(data as ScreenMode)
                MainRouter.VISUAL_CHECK -> VisualCheckFragment.newInstance(data as VisualCheckType)
                else -> super.createFragment(screenKey, data)
            }

    /**
     * True when no fragment is attached to the container.
     */
    val empty: Boolean
        get() = findFragmentById<Fragment>(containerId) == null
}
