/*
 * Toast commands run once, on the attached view or on the next one to attach. They are never
 * replayed, so a rotated screen does not show the same toast again.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message

import android.support.annotation.StringRes
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * BaseView includes this interface, and ToastDelegate implements it.
 */
interface ToastView : MvpView {

    /** Show toast for the argument  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(text: CharSequence)

    /** Show toast for the string resource, formatted with the args  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(@StringRes stringId: Int, vararg args: Any)

    /** Cancel toast  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun cancelToast()
}
