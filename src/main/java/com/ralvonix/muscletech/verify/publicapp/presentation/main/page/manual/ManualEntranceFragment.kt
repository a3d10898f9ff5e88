/*
 * Lets the user type a code and submit it. Every text change and each click goes to
 * ManualEntrancePresenter, and the fragment applies what comes back: the description text, the
 * maximum length, the submit button state and a remaining-characters counter. The presenter is
 * taken from the activity scope through providePresenter, and the fragment identifies itself to
 * navigation with a fixed NavPoint key.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPointProvider
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.presentation.support.SupportTextWatcher
import kotlinx.android.synthetic.main.fragment_manual_entrance.*

class ManualEntranceFragment : BaseFragment(), ManualEntranceView, NavPointProvider {
    @InjectPresenter
    lateinit var presenter: ManualEntrancePresenter
    override fun getLayoutIdRes() = R.layout.fragment_manual_entrance

    @ProvidePresenter
    fun providePresenter(): ManualEntrancePresenter {
        return baseActivity.activityScope.getInstance(ManualEntrancePresenter::class.java)
    }

    override fun provideNavPointKey(): NavPoint {
        return NavPoint("Manual Entrance")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(codeInput)
        codeInput.addTextChangedListener(
                SupportTextWatcher({
                    // A null text from the watcher becomes an empty string, so the presenter
                    // always receives a non-null value.
                    presenter.handleCodeTextChanged(it?.toString() ?: "")
                })
        )
        buttonSubmit.setOnClickListener {
            presenter.submit()
        }
    }

    override fun showDescriptionText(text: String) {
        descriptionText.text = text
    }

    override fun applyMaxCodeLength(length: Int) {
        // Assigning filters replaces any earlier set, so the length cap and upper-casing are given
        // together. Letters are turned into capitals, and input beyond length characters is cut
        // off.
        codeInput.filters = arrayOf(InputFilter.LengthFilter(length), InputFilter.AllCaps())
    }

    override fun showSubmitEnabled(enabled: Boolean) {
        buttonSubmit.isEnabled = enabled
    }

    override fun showCharactersRemaining(text: String) {
        log.debug("showCharactersRemaining: {}", text)
        counterText.text = text
        // INVISIBLE rather than GONE keeps the counter's space in the layout, so nearby views
        // don't shift when the text becomes empty.
        counterText.visibility = if (text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(): ManualEntranceFragment {
            return ManualEntranceFragment()
        }
    }
}
