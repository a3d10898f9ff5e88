/*
 * Gives each TutorialPresenter its own new TutorialView$$State, which its viewState calls pass
 * through before reaching real views.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TutorialPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TutorialView$$State`()
    }
}
