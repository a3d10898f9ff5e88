/*
 * Binds an image view to HologramPresenter through Moxy: the presenter pushes bitmaps through
 * applyImage, which places them on the root view.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.graphics.Bitmap
import android.support.v7.widget.AppCompatImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.android.BasePartMvpComponent

class HologramPart(
    override val root: AppCompatImageView,
    override val fragment: BaseFragment
) : BasePartMvpComponent(root, fragment), HologramView {

    @InjectPresenter
    lateinit var presenter: HologramPresenter

    /**
     * Takes the presenter from the hosting activity's Toothpick scope rather than constructing it,
     * so its dependencies come from that scope.
     */
    @ProvidePresenter
    fun providePresenter(): HologramPresenter = fragment.baseActivity
        .activityScope
        .getInstance(HologramPresenter::class.java)

    override fun applyImage(bitmap: Bitmap) {
        root.setImageBitmap(bitmap)
    }
}
