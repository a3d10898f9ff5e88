/*
 * Moxy runs cancelDialog once, on the view attached now or on the next one, and then drops it.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DialogView : MvpView {

    /** Cancel any dialog  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun cancelDialog()
}
