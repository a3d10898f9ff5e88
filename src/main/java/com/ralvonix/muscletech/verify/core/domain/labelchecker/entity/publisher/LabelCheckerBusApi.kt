/*
 * Write side of the label-checker bus, through which producers push state, focus-area and timer
 * values to subscribers.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher

import android.graphics.Rect

import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState

interface LabelCheckerBusApi {
    fun notifyLabelCheckStateChanged(newState: LabelCheckState)
    fun notifyFocusAreaChanged(rect: Rect?)
    fun notifyCheckerTimerUpdates(millis: Long)
}
