/*
 * Tells the MVP library how to create TutorialFragment's presenter and attach it.
 * getPresenterFields lists one field. That field's providePresenter delegates to the fragment so
 * the mode gets set, and its bind writes the created instance into the fragment's presenter
 * property.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `TutorialFragment$$PresentersBinder` : PresenterBinder<TutorialFragment>() {

    override fun getPresenterFields(): List<PresenterField<TutorialFragment>> {
        val presenterFields = ArrayList<PresenterField<TutorialFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * LOCAL keeps the presenter with this fragment's own delegate rather than sharing it globally.
     */
    inner class presenterBinder : PresenterField<TutorialFragment>("presenter", PresenterType.LOCAL, null, TutorialPresenter::class.java) {
        override fun bind(target: TutorialFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TutorialPresenter
        }

        override fun providePresenter(delegated: TutorialFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
