/*
 * Write side of the toolbar bus, where callers push each new toolbar state.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState

interface ToolbarStateBusApi {

    fun notifyToolbarStateChanged(toolbarState: ToolbarState)
}
