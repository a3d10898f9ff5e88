/*
 * Builds a new GsonProvider for Toothpick, which needs no dependencies, resolving in the scope it
 * is given and reporting neither a scope nor a singleton annotation.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import toothpick.Factory
import toothpick.Scope

class `GsonProvider$$Factory` : Factory<GsonProvider> {

    override fun createInstance(scope: Scope): GsonProvider {
        return GsonProvider()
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
