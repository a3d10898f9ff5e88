/*
 * Lets Toothpick build PublicTransducer without reflection; with no scope or singleton annotation
 * reported, every injection creates a fresh instance, and getTargetScope keeps the requesting
 * scope as the target.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix
class `PublicTransducer$$Factory` : Factory<PublicTransducer> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PublicTransducer {
        return PublicTransducer()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
