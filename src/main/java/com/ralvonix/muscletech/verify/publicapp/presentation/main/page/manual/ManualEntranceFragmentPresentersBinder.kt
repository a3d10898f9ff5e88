/*
 * Connects ManualEntranceFragment to its presenter for the MVP library. It reports one LOCAL field
 * named presenter with no tag. To create the instance it defers to the fragment's own
 * providePresenter, and bind casts the result and assigns it to the fragment's lateinit presenter
 * field.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ManualEntranceFragment$$PresentersBinder` : PresenterBinder<ManualEntranceFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<ManualEntranceFragment>> {
        val presenterFields = mutableListOf<PresenterField<ManualEntranceFragment>>()

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    inner class presenterBinder : PresenterField<ManualEntranceFragment>("presenter", PresenterType.LOCAL, null, ManualEntrancePresenter::class.java) {
        override fun bind(target: ManualEntranceFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ManualEntrancePresenter
        }

        override fun providePresenter(delegated: ManualEntranceFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
