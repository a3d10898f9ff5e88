/*
 * Tells Moxy how to fill WelcomeFragment's presenter field. getPresenterFields returns a single
 * field descriptor, presenterBinder. Moxy uses it to get the presenter from the fragment's
 * providePresenter and to assign it back through bind.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `WelcomeFragment$$PresentersBinder`
      : PresenterBinder<WelcomeFragment>()
{
    override fun getPresenterFields(): MutableList<PresenterField<WelcomeFragment>>
    {
        val list = java.util.ArrayList<PresenterField<WelcomeFragment>>()
        list.add(presenterBinder())
        return list
    }

    // Describes the field named "presenter" as a LOCAL presenter of class WelcomePresenter, with
    // the tag argument left null.
    inner class presenterBinder() :
            PresenterField<WelcomeFragment>("presenter",
                                            PresenterType.LOCAL,
                                            null,
                                            WelcomePresenter::class.java)
    {
        override fun bind(fragment: WelcomeFragment,
                          presenter:MvpPresenter<*>)
        {
            // The cast throws ClassCastException if any presenter other than a WelcomePresenter is
            // passed in.
            fragment.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(fragment: WelcomeFragment): MvpPresenter<*>
        {
            return fragment.providePresenter()
        }
    }
}
