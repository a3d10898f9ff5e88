/*
 * Connects AnswerFragment to its presenter for the Moxy MVP library. It reports a single presenter
 * field, obtains that presenter through the fragment's providePresenter, and writes it into the
 * fragment's lateinit presenter property.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `AnswerFragment$$PresentersBinder` : PresenterBinder<AnswerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<AnswerFragment>> {
        val presenterFields = ArrayList<PresenterField<AnswerFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Declares the field named "presenter" as PresenterType.LOCAL, with a null tag and
     * AnswerPresenter as its class.
     */
    inner class presenterBinder : PresenterField<AnswerFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        AnswerPresenter::class.java
    ) {

        override fun bind(target: AnswerFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = presenter as AnswerPresenter
        }

        override fun providePresenter(delegateProvider: AnswerFragment): MvpPresenter<*> {
            return delegateProvider.providePresenter()
        }
    }
}
