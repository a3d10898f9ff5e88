/*
 * Turns each navigation point into the toolbar state for its screen by choosing which menu items
 * to show, keyed on the point's string key. Most screens hide the item that leads to themselves,
 * while the digital check and answer screens show every item.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateTransducer
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.core.util.logger
import javax.inject.Inject

class PublicTransducer @Inject constructor()
    : ToolbarStateTransducer {

    private val log by logger()

    override fun handleNavPoint(navPoint: NavPoint): ToolbarState {
        log.debug("handleNavPoint, {}", navPoint)

        // Builds a new list on each call, and the minus operator returns another new list, so no
        // shared data changes; for example, Welcome yields the five items other than HOME, in
        // declaration order.
        fun getAllValues() = MenuItemDescriptor.values().asList()

        return when (navPoint.key) {
            "Welcome" -> {
                ToolbarState(getAllValues() - MenuItemDescriptor.HOME)
            }
            "VisualCheck" -> {
                // The extra true is passed only here and for Faq; every other state uses the
                // one-argument constructor form.
                ToolbarState(getAllValues() - MenuItemDescriptor.ANIMATION_CHECK, true)
            }
            "Public DigitalCheck" -> {
                ToolbarState(getAllValues())
            }
            "Answer" -> {
                ToolbarState(getAllValues())
            }
            "Tutorial" -> {
                ToolbarState(getAllValues() - MenuItemDescriptor.TUTORIAL)
            }
            "Faq" -> {
                ToolbarState(getAllValues() - MenuItemDescriptor.FAQ, true)
            }
            else -> {
                // Any key not listed, including one for a newly added screen, throws, so each
                // screen that reaches this transducer needs a branch.
                throw UnsupportedOperationException("Unknown NavPoint key: ${navPoint.key}")
            }
        }
    }
}
