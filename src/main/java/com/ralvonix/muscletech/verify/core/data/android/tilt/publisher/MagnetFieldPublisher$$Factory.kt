/*
 * Builds a MagnetFieldPublisher for Toothpick using the Context held by the given scope. Each
 * createInstance call constructs a fresh publisher, and both annotation checks return false.
 */
package com.ralvonix.muscletech.verify.core.data.android.tilt.publisher

import android.content.Context
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class-name suffix.
class `MagnetFieldPublisher$$Factory` : Factory<MagnetFieldPublisher> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MagnetFieldPublisher {
        // The scope is used as passed, so a Context binding must be reachable from it or the
        // lookup fails.
        val context = getTargetScope(scope).getInstance(Context::class.java)
        return MagnetFieldPublisher(context)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
