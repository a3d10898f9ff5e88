/*
 * Checks how PublicTransducer maps a NavPoint key to a ToolbarState: the Answer screen shows every
 * MenuItemDescriptor, and a key it does not know throws UnsupportedOperationException.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import org.junit.Assert.assertEquals
import org.junit.Test

class PublicTransducerTest {

    private val transducer = PublicTransducer()
    private val all = MenuItemDescriptor.values().asList()

    private fun state(key: String) = transducer.handleNavPoint(NavPoint(key))

    @Test
    fun answerShowsEveryItemWithoutBack() {
        assertEquals(ToolbarState(all), state("Answer"))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun unknownScreenThrows() {
        state("Nowhere")
    }
}
