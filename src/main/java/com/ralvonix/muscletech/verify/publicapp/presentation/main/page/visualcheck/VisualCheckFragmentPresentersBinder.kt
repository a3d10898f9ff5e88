/*
 * Tells the MVP library how to fill the fragment's presenter field. It lists one local presenter
 * of type VisualCheckPresenter, gets the instance from the fragment, and assigns it back to the
 * field with a cast.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

@Suppress("ClassName")
class `VisualCheckFragment$$PresentersBinder` : PresenterBinder<VisualCheckFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<VisualCheckFragment>> {
        val presenters = arrayListOf<PresenterField<VisualCheckFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<VisualCheckFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            VisualCheckPresenter::class.java
    ) {
        override fun bind(target: VisualCheckFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VisualCheckPresenter
        }

        /**
         * Creation is routed through the fragment so that the presenter comes from the activity
         * scope with its type already set.
         */
        override fun providePresenter(target: VisualCheckFragment) = target.providePresenter()
    }
}
