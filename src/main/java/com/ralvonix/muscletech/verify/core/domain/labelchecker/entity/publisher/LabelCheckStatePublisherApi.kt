/*
 * Read side of the label-checker bus: streams of check state, autofocus target areas and timer
 * values that consumers subscribe to.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher

import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.AutoFocusArea
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState

import io.reactivex.Flowable

interface LabelCheckStatePublisherApi {
    fun observeLabelCheckState(): Flowable<LabelCheckState>
    fun observeAutoFocusTargetAreaUpdates(): Flowable<AutoFocusArea>
    fun observeCheckerTimerUpdates(): Flowable<Long>
}
