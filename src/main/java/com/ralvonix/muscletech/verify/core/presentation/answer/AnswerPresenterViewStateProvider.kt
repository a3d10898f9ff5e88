package com.ralvonix.muscletech.verify.core.presentation.answer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy finds this provider by its class name.
@Suppress("ClassName")
open class `AnswerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state object.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AnswerView$$State`()
}
