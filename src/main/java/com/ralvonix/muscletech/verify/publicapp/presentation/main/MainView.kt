/*
 * Extends BaseView with a proposal dialog. The dialog's strategy delivers it once to a view, so it
 * is not replayed when a view reattaches.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface MainView : BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProposalDialog()
}
