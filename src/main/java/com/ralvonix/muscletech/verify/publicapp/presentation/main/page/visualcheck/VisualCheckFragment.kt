/*
 * Shows the visual check screen and forwards its three button taps to a presenter taken from the
 * activity's scope. The check mode travels as an enum ordinal in the fragment arguments.
 * newInstance writes it, and providePresenter reads it back and sets it on the presenter before
 * handing the presenter over. The presenter then drives the view only through the
 * showChoiceButtons, showSkipButton and showQuestion callbacks.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.ext.dissolve
import com.ralvonix.muscletech.verify.core.presentation.common.ext.hide
import com.ralvonix.muscletech.verify.core.presentation.common.ext.show
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.BackListener
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.core.presentation.hologram.HologramPart
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.model.VisualCheckType
import kotlinx.android.synthetic.main.fragment_visual_check.*

class VisualCheckFragment : BaseFragment(), VisualCheckView, BackListener {

    @InjectPresenter
    lateinit var presenter: VisualCheckPresenter

    @ProvidePresenter
    fun providePresenter(): VisualCheckPresenter {
        val presenter = baseActivity.activityScope.getInstance(VisualCheckPresenter::class.java)
        // Missing arguments or a missing key both give ordinal 0, so the first declared
        // VisualCheckType is used. The type must be set here because the presenter reads it on
        // first view attach.
        presenter.type = VisualCheckType.values()[arguments?.getInt(VISUAL_CHECK_MODE_KEY) ?: 0]
        return presenter
    }

    private var hologramPart: HologramPart? = null

    companion object {
        private const val VISUAL_CHECK_MODE_KEY = "VisualCheckScreen::mode"

        @JvmStatic
        fun newInstance(type: VisualCheckType) = VisualCheckFragment().apply {
            arguments = Bundle().apply {
                putInt(VISUAL_CHECK_MODE_KEY, type.ordinal)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is created here rather than at construction because hologramImage is only reachable
        // once the view has been inflated.
        hologramPart = HologramPart(hologramImage, this).apply { onCreate() }

        buttonSkip.setOnClickListener { presenter.onSkipClick() }
        buttonYes.setOnClickListener { presenter.onYesClick() }
        buttonNo.setOnClickListener { presenter.onNoClick() }
    }

    override fun provideNavPointKey() = NavPoint("VisualCheck")

    override fun getLayoutIdRes() = R.layout.fragment_visual_check

    override fun showChoiceButtons() {
        buttonYes.show()
        buttonNo.show()

        // Through these two methods each mode shows either the yes/no pair or the skip button,
        // never both at once.
        buttonSkip.hide()
    }

    override fun showSkipButton() {
        buttonYes.hide()
        buttonNo.hide()

        buttonSkip.show()
    }

    override fun showQuestion(show: Boolean) {
        if (show) descriptionText2.show() else descriptionText2.dissolve()
    }
}
