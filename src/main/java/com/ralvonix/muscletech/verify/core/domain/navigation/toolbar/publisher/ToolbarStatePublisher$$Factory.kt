/*
 * Toothpick factory that builds a new ToolbarStatePublisher with no dependencies on every
 * createInstance call. It resolves against the scope it is given and reports no scope or singleton
 * annotations.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher

import toothpick.Factory
import toothpick.Scope

class `ToolbarStatePublisher$$Factory` : Factory<ToolbarStatePublisher> {
    override fun createInstance(scope: Scope?): ToolbarStatePublisher {
        return ToolbarStatePublisher()
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
