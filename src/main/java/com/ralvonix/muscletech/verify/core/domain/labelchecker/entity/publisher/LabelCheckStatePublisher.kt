/*
 * Acts as the label checker's in-memory bus. The notify methods push state, focus-area and timer
 * values into relays, and the observe methods expose each relay as a Flowable. The state and timer
 * relays replay their latest value to new subscribers.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher

import android.graphics.Rect

import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.AutoFocusArea
import com.ralvonix.muscletech.verify.core.domain.labelchecker.model.LabelCheckState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class LabelCheckStatePublisher : Publisher(), LabelCheckStatePublisherApi,
    LabelCheckerBusApi {

    private val labelCheckStateRelay = BehaviorRelay.create<LabelCheckState>()
    private val autoFocusAreaRelay = PublishRelay.create<AutoFocusArea>()
    private val checkerTimerRelay = BehaviorRelay.create<Long>()

    override fun observeLabelCheckState(): Flowable<LabelCheckState> {
        // A slow subscriber gets only the newest state. Equal data-class states sent twice in a
        // row arrive once. hide() keeps callers from casting the stream back to the relay.
        return labelCheckStateRelay
            .trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .hide()
    }

    override fun observeAutoFocusTargetAreaUpdates(): Flowable<AutoFocusArea> {
        // Because this is a publish relay, focus areas sent before a subscription are lost.
        return autoFocusAreaRelay
            .trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()
    }

    override fun observeCheckerTimerUpdates(): Flowable<Long> {
        return checkerTimerRelay
            .trackDisposableOnSubscribe()
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()
    }

    override fun notifyLabelCheckStateChanged(newState: LabelCheckState) {
        labelCheckStateRelay.accept(newState)
    }

    override fun notifyFocusAreaChanged(rect: Rect?) {
        // The rect is wrapped so a null rect can still be emitted, since relays accept no null
        // values.
        autoFocusAreaRelay.accept(AutoFocusArea(rect))
    }

    override fun notifyCheckerTimerUpdates(millis: Long) {
        checkerTimerRelay.accept(millis)
    }

}
