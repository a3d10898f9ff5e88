/*
 * Tells Moxy how to fill FaqFragment's presenter field: getPresenterFields returns a single
 * PresenterField, which creates the presenter through the fragment's providePresenter and then
 * assigns it to the fragment's presenter property.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `FaqFragment$$PresentersBinder` : PresenterBinder<FaqFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<FaqFragment>> {
		val presentersList = ArrayList<PresenterField<FaqFragment>>()

		presentersList.add(
            presenterBinder()
        )

		return presentersList
	}

    inner class presenterBinder : PresenterField<FaqFragment>("presenter", PresenterType.LOCAL, null, FaqPresenter::class.java) {
        override fun bind(target: FaqFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the fragment's providePresenter returns a FaqPresenter, and
            // the field name "presenter" passed above names the fragment property this assigns.
            target.presenter = presenter as FaqPresenter
        }

        override fun providePresenter(delegateTarget: FaqFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
