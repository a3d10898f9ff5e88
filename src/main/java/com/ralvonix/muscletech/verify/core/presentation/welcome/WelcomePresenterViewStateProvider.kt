/*
 * Supplies Moxy with a fresh WelcomeView$$State each time a view state is requested for
 * WelcomePresenter.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `WelcomeView$$State`()
}
