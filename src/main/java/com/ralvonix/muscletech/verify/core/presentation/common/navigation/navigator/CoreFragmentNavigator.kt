/*
 * Maps the router's fragment keys to new fragment instances for the core screens. Cicerone's
 * SupportFragmentNavigator calls createFragment when a forward or replace command names a key. The
 * base class supplies exit and messages, so this subclass only adds the key-to-fragment table. The
 * default fragment manager is the activity's support manager.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

import android.support.annotation.IdRes
import android.support.v4.app.FragmentManager

import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.faq.FaqFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment

open class CoreFragmentNavigator (
		activity: BaseActivity,
		@IdRes containerId: Int,
		fragmentManager: FragmentManager = activity.supportFragmentManager
) : BaseFragmentNavigator(
		activity, fragmentManager, containerId
) {
	override fun createFragment(screenKey: String, data: Any?): BaseFragment {
		// Any key without a branch throws an Error, so every new router key needs a case here.
		return when (screenKey) {
			CoreFragmentRouter.WELCOME -> WelcomeFragment.newInstance()
			CoreFragmentRouter.FAQ_LIST -> FaqFragment.newInstance()
			// The command's data must be a non-null AnswerMode; null or another type makes the
			// cast throw.
			CoreFragmentRouter.ANSWER -> AnswerFragment.newInstance(data as AnswerMode)
			else -> throw Error("Unknown Fragment Key: $screenKey")
		}
	}
}
