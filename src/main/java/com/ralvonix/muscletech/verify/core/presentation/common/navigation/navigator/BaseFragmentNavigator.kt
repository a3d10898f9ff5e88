/*
 * Base for navigators that swap fragments in one container of a BaseActivity. Cicerone's exit and
 * system-message commands are sent back to that activity, with finish posted through a main-thread
 * worker.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation.navigator

import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.terrakok.cicerone.android.SupportFragmentNavigator

abstract class BaseFragmentNavigator(
	val activity: BaseActivity,
	val fragmentManager: FragmentManager = activity.supportFragmentManager,
	@IdRes val containerId: Int
) : SupportFragmentNavigator(fragmentManager, containerId) {

	/**
	 * One worker for the navigator's lifetime; work given to it runs on the Android main thread.
	 */
	private val mainWorker = AndroidSchedulers.mainThread().createWorker()

	override fun exit() {
		// Remove actual activity from stack
		mainWorker.schedule { activity.finish() }
	}

	override fun showSystemMessage(message: String) { activity.showToast(message) }


	@Suppress("UNCHECKED_CAST")
	fun <T: Fragment> SupportFragmentNavigator.findFragmentById(@IdRes idRes: Int): T? {
		// T is erased, so this cast checks nothing; a wrong type fails where the caller uses it,
		// and an empty container gives null.
		return fragmentManager.findFragmentById(idRes) as T?
	}
}
