/*
 * Toothpick factory that resolves ToolbarStatePublisherApi from the scope it is given and wraps it
 * in a new ToolbarStateInteractor on every createInstance call. It reports no scope or singleton
 * annotation, and getTargetScope hands back the caller's scope unchanged.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStatePublisherApi

import toothpick.Factory
import toothpick.Scope

class `ToolbarStateInteractor$$Factory` : Factory<ToolbarStateInteractor> {
    override fun createInstance(scope: Scope): ToolbarStateInteractor {
        val publisher = getTargetScope(scope).getInstance(ToolbarStatePublisherApi::class.java)
        return ToolbarStateInteractor(publisher)
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
