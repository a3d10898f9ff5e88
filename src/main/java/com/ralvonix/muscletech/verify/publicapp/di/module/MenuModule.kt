/*
 * Sets up toolbar and menu state for one scope: a toolbar state publisher exposed through a
 * publishing API and a bus API, a keeper, interactors for toolbar state and navigation points, and
 * public-app implementations of the state transducer and menu descriptor helper. Every binding
 * here is a scope singleton, so components in the same scope share these instances.
 */
package com.ralvonix.muscletech.verify.publicapp.di.module

import com.ralvonix.muscletech.verify.core.di.provider.ToolbarStatePublisherProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateKeeper
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateTransducer
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStateBusApi
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisher
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisherApi
import com.ralvonix.muscletech.verify.core.presentation.part.helper.MenuDescriptorHelper
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.PublicMenuDescriptorHelper
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar.PublicTransducer
import toothpick.config.Module

class MenuModule : Module() {
    init {
        bind(ToolbarStatePublisher::class.java).singletonInScope()
        // Both the publishing API and the bus API come from ToolbarStatePublisherProvider, and
        // providesSingletonInScope caches what it returns, once for each binding.
        bind(ToolbarStatePublisherApi::class.java)
                .toProvider(ToolbarStatePublisherProvider::class.java)
                .providesSingletonInScope()
        bind(ToolbarStateBusApi::class.java)
                .toProvider(ToolbarStatePublisherProvider::class.java)
                .providesSingletonInScope()
        bind(ToolbarStateKeeper::class.java).singletonInScope()
        bind(ToolbarStateInteractor::class.java).singletonInScope()
        bind(NavPointInteractor::class.java).singletonInScope()
        // The transducer and menu descriptor abstractions resolve to PublicTransducer and
        // PublicMenuDescriptorHelper for this app.
        bind(ToolbarStateTransducer::class.java).to(PublicTransducer::class.java).singletonInScope()
        bind(MenuDescriptorHelper::class.java).to(PublicMenuDescriptorHelper::class.java).singletonInScope()
    }
}
