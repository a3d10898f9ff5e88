/*
 * Creates PublicMenuDescriptorHelper for Toothpick without reflection; both annotation checks
 * return false, so each request gets a new instance, built in the requesting scope that
 * getTargetScope returns unchanged.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.toolbar

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by the "$$Factory" class name suffix
class `PublicMenuDescriptorHelper$$Factory` : Factory<PublicMenuDescriptorHelper> {
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PublicMenuDescriptorHelper {
        return PublicMenuDescriptorHelper()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
