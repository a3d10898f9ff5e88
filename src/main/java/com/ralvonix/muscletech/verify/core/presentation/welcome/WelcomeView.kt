/*
 * Adds two welcome-screen commands to BaseView; each runs once through Moxy and is not replayed
 * when a view reattaches.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface WelcomeView : BaseView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPrivacyDialog()

    /**
     * yes and no default to the Settings and Cancel labels, so callers pass only the title and the
     * message.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun askRedirectSettings(@StringRes title: Int, @StringRes message: Int,
                            @StringRes yes: Int = R.string.Alert_Button_Settings,
                            @StringRes no: Int = R.string.General_Button_Cancel)
}
