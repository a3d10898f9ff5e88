/*
 * Checks MenuViewState, which remembers the ids of the menu items to show and applies them to
 * whichever Menu is bound. menu builds a RoboMenu with visible items 1 to 3, and visible lists the
 * ids still shown.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import android.view.Menu

import com.ralvonix.muscletech.verify.publicapp.AppTest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class MenuViewStateTest {

    @After
    fun tearDown() = AppTest.resetApp()

    private fun menu() = RoboMenu().apply { (1..3).forEach { add(0, it, it, "item $it") } }

    private fun Menu.visible() = (0 until size()).map { getItem(it) }.filter { it.isVisible }.map { it.itemId }

    @Test
    fun anUnboundMenuIsLeftAloneAndTheNextBoundOneGetsTheLatestIds() {
        val state = MenuViewState()
        val first = menu()
        state.bindView(first)
        state.unbindView()
        // After unbind, showMenuItems leaves the old menu unchanged. The ids are applied when the
        // next menu binds, and an empty list then hides every item.
        state.showMenuItems(listOf(1))
        assertEquals(listOf(1, 2, 3), first.visible())
        val second = menu()
        state.bindView(second)
        assertEquals(listOf(1), second.visible())
        state.showMenuItems(emptyList())
        assertEquals(emptyList<Int>(), second.visible())
    }
}
