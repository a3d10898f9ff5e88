/*
 * Gives the MVP library the view state object that VisualCheckPresenter's viewState calls go
 * through, creating a new one per request.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

@Suppress("ClassName")
class `VisualCheckPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `VisualCheckView$$State`()
}
