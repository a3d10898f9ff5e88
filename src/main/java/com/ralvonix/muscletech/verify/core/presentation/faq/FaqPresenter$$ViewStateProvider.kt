/*
 * Supplies Moxy with a new FaqView$$State each time it asks, so presenter commands pass through
 * that queue.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FaqPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `FaqView$$State`()
    }
}
