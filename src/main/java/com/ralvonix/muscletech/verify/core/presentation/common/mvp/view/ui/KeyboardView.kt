/*
 * Keyboard commands run once on the view, so a recreated screen does not open or close the
 * keyboard again on its own.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.ui

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface KeyboardView : MvpView {

    /** Hide soft keyboard  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()

    /** Show soft keyboard for the specified view  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showKeyboard(target: Any)
}
