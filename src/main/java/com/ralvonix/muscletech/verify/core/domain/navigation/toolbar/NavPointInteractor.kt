/*
 * Entry point for reporting an opened NavPoint: it logs the point and passes it to
 * ToolbarStateKeeper, which derives and publishes the new toolbar state.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPoint
import com.ralvonix.muscletech.verify.core.util.logger

import javax.inject.Inject

class NavPointInteractor @Inject
constructor(
    private val keeper: ToolbarStateKeeper
) {

    private val log by logger()

    fun applyNavPointOpened(navPoint: NavPoint) {
        log.debug("applyNavPointOpened, {}", navPoint)
        keeper.acceptNavPoint(navPoint)
    }
}
