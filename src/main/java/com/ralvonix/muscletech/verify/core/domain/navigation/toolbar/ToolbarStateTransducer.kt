/*
 * Contract that maps an opened NavPoint to the complete ToolbarState, which ToolbarStateKeeper
 * then stores and publishes.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint

interface ToolbarStateTransducer {
    fun handleNavPoint(navPoint: NavPoint): ToolbarState
}
