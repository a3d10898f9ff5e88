/*
 * Toothpick factory for ToolbarStateKeeper. It pulls a ToolbarStateTransducer and a
 * ToolbarStateBusApi from the scope and passes them to the constructor in that order. It declares
 * no scope or singleton annotation.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.publisher.ToolbarStateBusApi

import toothpick.Factory
import toothpick.Scope

class `ToolbarStateKeeper$$Factory` : Factory<ToolbarStateKeeper> {
    override fun createInstance(scope: Scope): ToolbarStateKeeper {
        // Both dependencies come from one scope, and because getTargetScope returns its argument,
        // that scope is the caller's own.
        val targetScope = getTargetScope(scope)
        val transducer = targetScope.getInstance(ToolbarStateTransducer::class.java)
        val publisher = targetScope.getInstance(ToolbarStateBusApi::class.java)
        return ToolbarStateKeeper(transducer, publisher)
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
