/*
 * Holds the current toolbar state and pushes every change to a bus. Each opened NavPoint is turned
 * into a new state by the transducer, stored, and then published.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStateBusApi
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.core.util.getDebugName
import com.ralvonix.muscletech.verify.core.util.logger

import javax.inject.Inject

class ToolbarStateKeeper @Inject
constructor(
        private val transducer: ToolbarStateTransducer,
        private val publisher: ToolbarStateBusApi
) {

    private val log by logger()

    // Replaced wholesale and never mutated in place; it always matches the last value sent to the
    // bus.
    private var toolbarState: ToolbarState

    // Publishes a default ToolbarState at construction, so listeners get a state before any
    // NavPoint arrives; the field must be assigned before notifyPublisher reads it.
    init {
        toolbarState = ToolbarState()
        notifyPublisher()
        log.debug("ToolbarStateKeeper created, publisher = {}", getDebugName(publisher))
    }

    fun acceptNavPoint(navPoint: NavPoint) {
        log.debug("acceptNavPoint {}", navPoint)
        // The new state depends only on the NavPoint, since the previous toolbarState is never
        // handed to the transducer.
        toolbarState = transducer.handleNavPoint(navPoint)
        notifyPublisher()
    }

    private fun notifyPublisher() {
        publisher.notifyToolbarStateChanged(toolbarState)
    }
}
