/*
 * Supplies Moxy with a fresh HologramView$$State for each HologramPresenter, through which the
 * presenter's view commands pass.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `HologramPresenter$$ViewStateProvider` : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> {
        return `HologramView$$State`()
    }
}
