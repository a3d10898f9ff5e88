/*
 * Read side of the toolbar bus, giving a stream of toolbar states.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.ToolbarState

import io.reactivex.Flowable

interface ToolbarStatePublisherApi {

    fun listenToolbarState(): Flowable<ToolbarState>
}
