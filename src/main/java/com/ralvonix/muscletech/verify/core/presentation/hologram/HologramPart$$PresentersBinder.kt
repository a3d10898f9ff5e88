/*
 * Moxy binder that tells the framework HologramPart has one local presenter field named presenter
 * of type HologramPresenter; the framework gets instances through providePresenter and assigns
 * them back through bind.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `HologramPart$$PresentersBinder` : PresenterBinder<HologramPart>() {
    public override fun getPresenterFields(): List<PresenterField<HologramPart>> {
        val list = ArrayList<PresenterField<HologramPart>>()
        list.add(this.presenterBinder())
        return list
    }

    /**
     * Presenter presenter field binder.
     */
    open inner class presenterBinder :
        PresenterField<HologramPart>("presenter",
            PresenterType.LOCAL,
            null,
            HologramPresenter::class.java
        ) {

        public override fun bind(part: HologramPart, presenter: MvpPresenter<*>) {
            // The cast holds because the field declares HologramPresenter as its presenter class;
            // any other presenter type would throw ClassCastException.
            part.presenter = presenter as HologramPresenter
        }

        public override fun providePresenter(part: HologramPart): MvpPresenter<*> {
            return part.providePresenter()
        }
    }
}
