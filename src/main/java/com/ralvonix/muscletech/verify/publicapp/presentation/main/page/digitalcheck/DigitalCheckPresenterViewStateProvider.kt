/*
 * Hands Moxy a new DigitalCheckView$$State, which records view commands for replay to attached
 * views.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `DigitalCheckPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `DigitalCheckView$$State`()
}
