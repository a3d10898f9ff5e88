/*
 * Declares to the MVP library the one presenter field the fragment holds. The field is named
 * presenter and has LOCAL type. The presenter is created through the fragment's own
 * providePresenter and then written back into the fragment.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DigitalCheckFragment$$PresentersBinder` : PresenterBinder<DigitalCheckFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<DigitalCheckFragment>> =
        mutableListOf(presenterBinder())

    inner class presenterBinder : PresenterField<DigitalCheckFragment>(
        "presenter", PresenterType.LOCAL, null, DigitalCheckPresenter::class.java
    ) {
        override fun bind(target: DigitalCheckFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library hands over any presenter other
            // than a DigitalCheckPresenter.
            target.presenter = presenter as DigitalCheckPresenter
        }

        override fun providePresenter(delegateTarget: DigitalCheckFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
