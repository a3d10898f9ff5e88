/*
 * Wraps a ToolbarStatePublisher received by injection and returns that same instance from every
 * get(), creating nothing of its own.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisher

import javax.inject.Inject
import javax.inject.Provider

class ToolbarStatePublisherProvider
@Inject
constructor(private val toolbarStatePublisher: ToolbarStatePublisher) : Provider<ToolbarStatePublisher> {

    override fun get(): ToolbarStatePublisher {
        return toolbarStatePublisher
    }
}
