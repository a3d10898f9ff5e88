/*
 * Tells the MVP library that MainActivity has one presenter field, named presenter, of LOCAL type
 * with no tag, holding a MainPresenter.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> = mutableListOf(presenterBinder())

    open inner class presenterBinder : PresenterField<MainActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        MainPresenter::class.java
    ) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the library passes a presenter of any other class.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            // New presenters come from the activity's providePresenter, so they are resolved from
            // DI.mainActivityScope.
            return delegated.providePresenter()
        }
    }
}
