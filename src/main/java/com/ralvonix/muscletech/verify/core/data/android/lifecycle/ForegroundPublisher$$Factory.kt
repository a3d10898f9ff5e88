/*
 * Toothpick factory for ForegroundPublisher. It resolves the publisher's Context from the root
 * scope and builds the publisher there, whichever scope made the request.
 */
package com.ralvonix.muscletech.verify.core.data.android.lifecycle

import android.content.Context

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the "$$Factory" class name
class `ForegroundPublisher$$Factory` : Factory<ForegroundPublisher> {

    /**
     * No module binds ForegroundPublisher. As for a @Singleton class, the scope annotation makes
     * Toothpick keep the one instance it builds, in the root scope.
     */
    override fun hasScopeAnnotation() = true

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): ForegroundPublisher {
        return getTargetScope(scope).run {
            // The Context is looked up in the root scope, not the requesting one, so the root
            // scope must be able to provide it.
            ForegroundPublisher(getInstance(Context::class.java))
        }
    }

    override fun getTargetScope(scope: Scope): Scope = scope.rootScope
}
