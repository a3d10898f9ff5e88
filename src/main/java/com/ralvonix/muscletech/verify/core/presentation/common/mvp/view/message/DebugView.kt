/*
 * A debug message reaches a view only while it is attached; Moxy stores nothing for later.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DebugView : MvpView {

    /**
     * Skipped while no view is attached, and never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDebugMessage(comment: CharSequence, error: Throwable?)
}
