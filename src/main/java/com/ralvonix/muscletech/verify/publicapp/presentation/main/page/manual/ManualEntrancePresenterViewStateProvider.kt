/*
 * Supplies Moxy with the command-recording state object for ManualEntrancePresenter, a new
 * instance on each getViewState call.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ManualEntrancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ManualEntranceView$$State`()
}
