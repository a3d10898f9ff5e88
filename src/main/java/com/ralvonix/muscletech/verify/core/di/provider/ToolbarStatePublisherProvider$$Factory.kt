/*
 * Lets Toothpick build a ToolbarStatePublisherProvider by first resolving a ToolbarStatePublisher
 * from the scope it is given and passing it to the constructor. The target scope is that same
 * scope, and no scope annotation is reported.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisher

import toothpick.Factory
import toothpick.Scope

class `ToolbarStatePublisherProvider$$Factory` : Factory<ToolbarStatePublisherProvider> {

    override fun createInstance(scope: Scope): ToolbarStatePublisherProvider {
        return ToolbarStatePublisherProvider(getTargetScope(scope).getInstance(ToolbarStatePublisher::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
