/*
 * Hosts the tutorial screen: the fragment is created with a ScreenMode and hands it to a presenter
 * taken from the activity's dependency scope. It forwards skip clicks to that presenter and
 * displays the version text the presenter pushes back through TutorialView.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.ScreenMode
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.publicapp.R

class TutorialFragment : BaseFragment(), TutorialView {

    companion object {
        const val MODE_KEY = "TutorialFragmentPublic::mode"

        @JvmStatic
        fun newInstance(mode: ScreenMode): TutorialFragment {
            val fragment = TutorialFragment()
            val args = Bundle()
            // The mode is stored as its ordinal so it fits in the arguments Bundle;
            // providePresenter turns it back into the enum.
            args.putInt(MODE_KEY, mode.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutIdRes(): Int = R.layout.fragment_tutorial

    @InjectPresenter
    lateinit var presenter: TutorialPresenter

    @ProvidePresenter
    fun providePresenter(): TutorialPresenter {
        val presenter = baseActivity.activityScope.getInstance(TutorialPresenter::class.java)

        // With no arguments or no key the ordinal falls back to 0, the first declared ScreenMode.
        // The mode has to be set here because onSkipClick reads the presenter's lateinit field.
        val modeOrdinal = arguments?.getInt(MODE_KEY, 0) ?: 0
        presenter.mode = ScreenMode.values()[modeOrdinal]

        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatTextView>(R.id.buttonSkip).setOnClickListener {
            presenter.onSkipClick()
        }
    }

    override fun provideNavPointKey(): NavPoint = NavPoint("Tutorial")

    override fun showVersion(versionText: String) {
        view!!.findViewById<AppCompatTextView>(R.id.versionLabel).text = versionText
    }
}
