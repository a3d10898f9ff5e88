/*
 * Supplies Moxy with the view state for MainPresenter by building a new MainView$$State, which
 * records view commands so they can be replayed to the view.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state object, so each presenter keeps its own command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MainView$$State`()
}
