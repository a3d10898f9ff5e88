/*
 * Shows the result screen of a verification flow, where one of four content panels is visible and
 * the rest are hidden, as chosen by the presenter through the AnswerView callbacks. The mode
 * travels as an integer ordinal in the arguments bundle: newInstance writes it and
 * providePresenter reads it back into the presenter taken from the activity scope. Button clicks
 * and the back key are passed straight to the presenter. The show methods use view!!, so they must
 * only run while the fragment's view exists.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.FrameLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.ext.hideViews
import com.ralvonix.muscletech.verify.core.presentation.common.ext.show
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.BackListener
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint

class AnswerFragment : BaseFragment(), AnswerView, BackListener {
    @InjectPresenter
    lateinit var presenter: AnswerPresenter

    override fun getLayoutIdRes() = R.layout.core_fragment_answer

    @ProvidePresenter
    fun providePresenter(): AnswerPresenter {
        // If arguments is null the elvis yields 0, the first AnswerMode; an int outside the enum's
        // range would throw ArrayIndexOutOfBoundsException. The mode is assigned before the
        // presenter is returned, so it is already set when the binder attaches the presenter.
        return baseActivity.activityScope.getInstance(AnswerPresenter::class.java).apply {
            // The mode is passed as the ordinal of AnswerMode
            mode = AnswerMode.values()[arguments?.getInt(KEY_MODE) ?: 0]
        }
    }

    override fun provideNavPointKey(): NavPoint {
        return NavPoint("Answer")
    }

    /**
     * Returning true marks the back press as consumed, so leaving the screen depends entirely on
     * presenter.back().
     */
    override fun onBackPressed(): Boolean {
        log.debug("[VERIFICATION] onBackPressed")
        presenter.back()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip any button missing from the layout. Four start-over buttons, two
        // more-info buttons and two notify-us buttons share three handlers.
        view.findViewById<AppCompatTextView>(R.id.buttonSuccessStartOver)?.setOnClickListener {
            onStartOverClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonNoConnectionStartOver)?.setOnClickListener {
            onStartOverClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSuspiciousAuthStartOver)?.setOnClickListener {
            onStartOverClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSuspiciousLabelStartOver)?.setOnClickListener {
            onStartOverClick()
        }

        view.findViewById<AppCompatTextView>(R.id.buttonSuccessMoreInfo)?.setOnClickListener {
            onMoreInfoClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSuspiciousAuthMoreInfo)?.setOnClickListener {
            onMoreInfoClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSuspiciousAuthNotifyUs)?.setOnClickListener {
            onNotifyUsClick()
        }
        view.findViewById<AppCompatTextView>(R.id.buttonSuspiciousLabelNotifyUs)?.setOnClickListener {
            onNotifyUsClick()
        }
    }

    /**
     * Each show method makes its own panel visible and hides the other three, so after any one of
     * them exactly one panel is shown. view!! throws NullPointerException before onViewCreated or
     * after the view is destroyed.
     */
    override fun showSuccess() {
        view!!.findViewById<ConstraintLayout>(R.id.contentSuccess).show()
        hideViews(
            view!!.findViewById<ConstraintLayout>(R.id.contentNoConnection),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousAuth),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousLabel)
        )
    }

    override fun showNoConnection() {
        view!!.findViewById<ConstraintLayout>(R.id.contentNoConnection).show()
        hideViews(
            view!!.findViewById<ConstraintLayout>(R.id.contentSuccess),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousAuth),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousLabel)
        )
    }

    override fun showSuspiciousAuth() {
        view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousAuth).show()
        hideViews(
            view!!.findViewById<ConstraintLayout>(R.id.contentSuccess),
            view!!.findViewById<ConstraintLayout>(R.id.contentNoConnection),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousLabel)
        )
    }

    /**
     * showUnableToCheck and showSuspiciousLabel reuse the contentSuspiciousLabel panel and differ
     * only in the title written to suspiciousLabelText.
     */
    override fun showUnableToCheck() {
        view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousLabel).show()
        view!!.findViewById<AppCompatTextView>(R.id.suspiciousLabelText).text =
            getString(R.string.ScanResult_Label_UnableToCheck_Title)
        hideViews(
            view!!.findViewById<ConstraintLayout>(R.id.contentSuccess),
            view!!.findViewById<ConstraintLayout>(R.id.contentNoConnection),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousAuth)
        )
    }

    override fun showSuspiciousLabel() {
        view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousLabel).show()
        view!!.findViewById<AppCompatTextView>(R.id.suspiciousLabelText).text =
            getString(R.string.ScanResult_Label_Suspicious_Title)
        hideViews(
            view!!.findViewById<ConstraintLayout>(R.id.contentSuccess),
            view!!.findViewById<ConstraintLayout>(R.id.contentNoConnection),
            view!!.findViewById<ConstraintLayout>(R.id.contentSuspiciousAuth)
        )
    }

    override fun displayLoader(inProgress: Boolean) {
        view!!.findViewById<FrameLayout>(R.id.loader).show(inProgress)
    }

    private fun onStartOverClick() {
        presenter.onStartOverClick()
    }

    private fun onMoreInfoClick() {
        presenter.onMoreInfoClick()
    }

    private fun onNotifyUsClick() {
        presenter.onNotifyUsClick()
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes it, and providePresenter, which reads
         * it, so both sides must use this constant.
         */
        const val KEY_MODE = "AnswerScreen::mode"
        @JvmStatic
        fun newInstance(mode: AnswerMode) = AnswerFragment().apply {
            arguments = Bundle().apply {
                // Only the ordinal is stored, so reordering the AnswerMode constants changes which
                // mode a bundle created earlier restores.
                putInt(KEY_MODE, mode.ordinal)
            }
        }
    }
}
