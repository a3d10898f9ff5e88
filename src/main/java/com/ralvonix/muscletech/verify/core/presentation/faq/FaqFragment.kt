/*
 * Builds the FAQ screen as an accordion: onViewCreated collects the five answer views and five
 * title views into parallel arrays and wires each title so that a tap opens its answer, or closes
 * it if it is already open. All opening and closing goes through expandSelectedAnswer, which
 * updates selectedItemIndex and then redraws every answer and every title arrow from it. The
 * presenter comes from the activity's dependency scope and handles only the home button.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.text.method.LinkMovementMethod
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.presentation.common.android.BaseFragment
import com.ralvonix.muscletech.verify.core.presentation.common.ext.show
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint

/**
 * Accordion of five FAQ entries that shows at most one answer at a time. selectedItemIndex holds the
 * open index, or -1 when none is open.
 */
class FaqFragment : BaseFragment(), FaqView {

    @InjectPresenter
    lateinit var presenter: FaqPresenter

    lateinit var contentArray: Array<AppCompatTextView>

    lateinit var titlesArray: Array<AppCompatTextView>

    companion object {

        // Matches no array position, so passing it hides every answer and points every arrow down.
        private const val NOT_AN_INDEX = -1

        // Last valid position of the five-element arrays, and the only bound that
        // expandSelectedAnswer checks.
        private const val MAX_FAQ_INDEX = 4

        @JvmStatic
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }

    override fun getLayoutIdRes(): Int = R.layout.core_fragment_faq

    @ProvidePresenter
    fun providePresenter(): FaqPresenter {
        // Reached through the generated presenter binder, so the presenter is built by the
        // activity scope's factory with its routers injected.
        return baseActivity.activityScope.getInstance(FaqPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets links inside the privacy answer text respond to taps.
        view.findViewById<AppCompatTextView>(R.id.faqContentPrivacy).movementMethod =
            LinkMovementMethod.getInstance()

        // Order must match titlesArray: title i opens content i, and i is the value stored in
        // selectedItemIndex.
        contentArray = arrayOf(
            view.findViewById(R.id.faqContentPrivacy),
            view.findViewById(R.id.faqContentPrivacyEurope),
            view.findViewById(R.id.faqContent1),
            view.findViewById(R.id.faqContent2),
            view.findViewById(R.id.faqContent3)
        )

        titlesArray = arrayOf(
            view.findViewById(R.id.faqTitlePrivacy),
            view.findViewById(R.id.faqTitlePrivacyEurope),
            view.findViewById(R.id.faqTitle1),
            view.findViewById(R.id.faqTitle2),
            view.findViewById(R.id.faqTitle3)
        )

        // Wires each title to toggleItem with its array position; the per-title listeners set
        // below replace these, because a view keeps only one click listener.
        titlesArray.forEachIndexed {index, appCompatTextView ->
            appCompatTextView.setOnClickListener {
                toggleItem(index)
            }
        }

        // Same rule as toggleItem for position 0: a tap on the open title closes it, and any other
        // tap opens this answer and closes the rest.
        view.findViewById<AppCompatTextView>(R.id.faqTitlePrivacy).setOnClickListener {
            if (selectedItemIndex != 0) {
                expandSelectedAnswer(0)
            } else {
                expandSelectedAnswer(NOT_AN_INDEX)
            }
        }

        view.findViewById<AppCompatTextView>(R.id.faqTitlePrivacyEurope).setOnClickListener {
            if (selectedItemIndex != 1) {
                expandSelectedAnswer(1)
            } else {
                expandSelectedAnswer(NOT_AN_INDEX)
            }
        }

        view.findViewById<AppCompatTextView>(R.id.faqTitle1).setOnClickListener {
            if (selectedItemIndex != 2) {
                expandSelectedAnswer(2)
            } else {
                expandSelectedAnswer(NOT_AN_INDEX)
            }
        }

        view.findViewById<AppCompatTextView>(R.id.faqTitle2).setOnClickListener {
            if (selectedItemIndex != 3) {
                expandSelectedAnswer(3)
            } else {
                expandSelectedAnswer(NOT_AN_INDEX)
            }
        }

        view.findViewById<AppCompatTextView>(R.id.faqTitle3).setOnClickListener {
            if (selectedItemIndex != 4) {
                expandSelectedAnswer(4)
            } else {
                expandSelectedAnswer(NOT_AN_INDEX)
            }
        }

        // Home is the only action passed to the presenter; the accordion state stays in the
        // fragment.
        view.findViewById<AppCompatTextView>(R.id.buttonHome).setOnClickListener {
            presenter.onHomeClick()
        }
    }

    override fun provideNavPointKey(): NavPoint {
        return NavPoint("Faq")
    }

    /**
     * Example: with answer 2 open, toggleItem(2) passes NOT_AN_INDEX and closes it, while
     * toggleItem(3) passes 3 and switches to answer 3.
     */
    fun toggleItem(itemIndex: Int) {
        val isItemExpanded = selectedItemIndex == itemIndex
        val newIndex = when (isItemExpanded) {
            true -> NOT_AN_INDEX
            false -> itemIndex
        }
        expandSelectedAnswer(newIndex)
    }

    /**
     * Starts with no answer open; only expandSelectedAnswer writes it, and toggleItem and the
     * title listeners read it to choose between opening and closing.
     */
    private var selectedItemIndex: Int = NOT_AN_INDEX

    // Shows only the answer at selectionIndex and points the title arrows accordingly
    private fun expandSelectedAnswer(selectionIndex: Int) {
        // An index of 5 or more throws before any state changes, so selectedItemIndex never holds
        // such a value.
        if (selectionIndex > MAX_FAQ_INDEX) {
            throw IllegalArgumentException("Unsupported index $selectionIndex")
        }
        selectedItemIndex = selectionIndex

        var contentIndex = 0

        // contentIndex tracks the array position, so only the answer whose position equals
        // selectionIndex is passed true.
        contentArray.forEach { appCompatTextView ->
            val isThis = contentIndex == selectionIndex
            appCompatTextView.show(isThis)
            contentIndex++
        }
        var titleIndex = 0

        // Compared against selectedItemIndex, which was just set to selectionIndex, so the arrows
        // stay in step with the visible answer.
        titlesArray.forEach { appCompatTextView ->
            val isThis = selectedItemIndex == titleIndex
            if (isThis) {
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up, 0)
            } else {
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)
            }
            titleIndex++
        }
    }
}
