/*
 * Checks the FAQ screen's accordion. Titles and answers are paired by index, at most one answer is
 * visible at a time, clicking the open title closes it, and each title's end arrow points up only
 * for the open entry. Home returns to Welcome with an empty back stack.
 */
package com.ralvonix.muscletech.verify.publicapp

import android.view.View
import android.widget.TextView

import com.ralvonix.muscletech.verify.core.presentation.faq.FaqFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import com.ralvonix.muscletech.verify.core.R as CoreR

class FaqTest : AppTest() {

    /**
     * titles[i] and answers[i] must belong to the same entry.
     */
    private val titles = listOf(CoreR.id.faqTitlePrivacy, CoreR.id.faqTitlePrivacyEurope,
            CoreR.id.faqTitle1, CoreR.id.faqTitle2, CoreR.id.faqTitle3)
    private val answers = listOf(CoreR.id.faqContentPrivacy, CoreR.id.faqContentPrivacyEurope,
            CoreR.id.faqContent1, CoreR.id.faqContent2, CoreR.id.faqContent3)

    /** The open entry (-1 for none), checked against both the answers shown and the arrows. */
    private fun assertOpen(index: Int) {
        answers.forEachIndexed { i, id ->
            assertEquals("answer $i", i == index, view<View>(id).visibility == View.VISIBLE)
        }
        titles.forEachIndexed { i, id ->
            val arrow = shadowOf(view<TextView>(id).compoundDrawables[2]).createdFromResId
            // compoundDrawables[2] is the right-hand drawable; its resource id tells which arrow
            // is shown.
            assertEquals("arrow $i", if (i == index) CoreR.drawable.ic_arrow_drop_up else CoreR.drawable.ic_arrow_drop_down, arrow)
        }
    }

    @Test
    fun oneAnswerAtATimeWithItsArrowAndHomeReturnsToWelcome() {
        launch()
        menu(R.id.menu_faq)
        assertTrue(screen() is FaqFragment)
        assertTrue(titles.all { view<TextView>(it).isShown })
        assertOpen(-1)
        click(titles[2])
        assertOpen(2)
        click(titles[4])
        assertOpen(4)
        click(titles[4])
        assertOpen(-1)
        click(titles[0])
        assertOpen(0)

        click(CoreR.id.buttonHome)
        assertTrue(screen() is WelcomeFragment)
        // After Home, the FAQ opened from the menu leaves no back-stack entry.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
