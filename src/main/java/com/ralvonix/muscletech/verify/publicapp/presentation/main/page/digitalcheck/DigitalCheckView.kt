/*
 * Declares the calls a presenter makes on the digital check screen. Each method carries a state
 * strategy that decides how the generated view state keeps the call for views that attach later.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import android.graphics.Rect
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface DigitalCheckView : BaseView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showRect(rect: Rect?, show: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun enableFlash(enable: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showTiltView(show: Boolean)

    /**
     * The focus calls use OneExecutionStateStrategy, so each is delivered once and not replayed on
     * every reattach. The display calls above keep only their latest value.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setAutoFocusArea(rect: Rect)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun forceAutoFocus()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showTimer(show: Boolean, timerText: String)
}
