/*
 * Gives Moxy a new ToolbarView$$State each time it asks for a view state, which is the command
 * queue through which viewState calls reach attached views.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ToolbarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ToolbarView$$State`()
    }
}
