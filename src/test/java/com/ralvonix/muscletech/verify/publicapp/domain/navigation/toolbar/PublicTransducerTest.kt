package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.MenuItemDescriptor.ANIMATION_CHECK
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.MenuItemDescriptor.FAQ
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.MenuItemDescriptor.HOME
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.MenuItemDescriptor.TUTORIAL

import org.junit.Assert.assertEquals
import org.junit.Test

class PublicTransducerTest {

    private val transducer = PublicTransducer()
    private val all = MenuItemDescriptor.values().asList()

    private fun state(key: String) = transducer.handleNavPoint(NavPoint(key))

    @Test
    fun eachScreenHidesItsOwnItemAndSideScreensGetBack() {
        assertEquals(ToolbarState(all - HOME), state("Welcome"))
        assertEquals(ToolbarState(all - TUTORIAL), state("Tutorial"))
        assertEquals(ToolbarState(all - ANIMATION_CHECK, true), state("VisualCheck"))
        assertEquals(ToolbarState(all - FAQ, true), state("Faq"))
        assertEquals(ToolbarState(all), state("Public DigitalCheck"))
        assertEquals(ToolbarState(all), state("Answer"))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun unknownScreenThrows() {
        state("Nowhere")
    }
}
