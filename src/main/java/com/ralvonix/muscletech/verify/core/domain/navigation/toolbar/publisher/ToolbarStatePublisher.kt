/*
 * Keeps toolbar states in a BehaviorRelay: notifyToolbarStateChanged writes to it, and
 * listenToolbarState streams it to readers as a Flowable.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher

import com.ralvonix.muscletech.verify.core.domain.common.Publisher
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject

class ToolbarStatePublisher @Inject constructor(

) : Publisher(), ToolbarStatePublisherApi, ToolbarStateBusApi {

    private val toolbarStateRelay: BehaviorRelay<ToolbarState> = BehaviorRelay.create()

    override fun listenToolbarState(): Flowable<ToolbarState> {
        // A new subscriber first gets the last pushed state, or nothing before the first push.
        // LATEST keeps only the newest state under backpressure, and equal consecutive states
        // (data-class equality) are dropped.
        return toolbarStateRelay.trackDisposableOnSubscribe().toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
                .hide()
    }

    override fun notifyToolbarStateChanged(toolbarState: ToolbarState) {
        toolbarStateRelay.accept(toolbarState)
    }
}
