/*
 * Gives consumers the toolbar state stream by implementing ToolbarStatePublisherApi itself and
 * delegating to an injected publisher. Callers therefore depend on this interactor and never on
 * the publisher directly. The init block logs which publisher instance was injected.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisherApi
import com.ralvonix.muscletech.verify.core.util.getDebugName
import com.ralvonix.muscletech.verify.core.util.logger

import io.reactivex.Flowable

import javax.inject.Inject

class ToolbarStateInteractor @Inject
constructor(
    private val toolbarStatePublisher: ToolbarStatePublisherApi
) : ToolbarStatePublisherApi {

    private val log by logger()

    init {
        log.debug("ToolbarStateInteractor init, toolbarStatePublisher = {}", getDebugName(toolbarStatePublisher))
    }

    // Returns the publisher's Flowable unchanged, with no mapping, buffering or thread switching
    // added here.
    override fun listenToolbarState(): Flowable<ToolbarState> {
        return toolbarStatePublisher.listenToolbarState()
    }
}
