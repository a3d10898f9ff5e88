/*
 * Declares what a toolbar presenter can ask of its view: whether the home-as-up arrow shows and
 * which menu items appear, on top of the debug and toast messages from DebugView and ToastView.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DebugView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.ToastView

interface ToolbarView:DebugView,
                      ToastView
{
    // With AddToEndSingleStrategy, only the latest call of each method stays in the view state, so
    // a view that reattaches gets the last value.
    @StateStrategyType( AddToEndSingleStrategy::class )
    fun showHomeAsUp( display:Boolean )

    @StateStrategyType( AddToEndSingleStrategy::class )
    fun showMenuItems(items:List<MenuDescriptor>)
}
