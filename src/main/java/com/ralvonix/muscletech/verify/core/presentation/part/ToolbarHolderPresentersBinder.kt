/*
 * Tells Moxy which ToolbarHolder field receives a presenter. There is one such field,
 * toolbarPresenter, of LOCAL type and with no explicit tag; its presenter is created through the
 * holder's providePresenter and assigned back in bind.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ToolbarHolder$$PresentersBinder` : PresenterBinder<ToolbarHolder>() {

    override fun getPresenterFields(): List<PresenterField<ToolbarHolder>> {
        val presenters = ArrayList<PresenterField<ToolbarHolder>>()
        presenters.add(toolbarPresenterBinder())
        return presenters
    }

    inner class toolbarPresenterBinder :
            PresenterField<ToolbarHolder>("toolbarPresenter", PresenterType.LOCAL, null, ToolbarPresenter::class.java) {

        override fun bind(target: ToolbarHolder, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter returning a ToolbarPresenter.
            target.toolbarPresenter = presenter as ToolbarPresenter
        }

        override fun providePresenter(delegated: ToolbarHolder): MvpPresenter<*> = delegated.providePresenter()
    }
}
