/*
 * Lets Toothpick create a LabelCheckStatePublisherProvider, which takes no constructor arguments,
 * in the scope it is asked from. It reports no scope annotation and no singleton-in-scope
 * annotation.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import toothpick.Factory
import toothpick.Scope

class `LabelCheckStatePublisherProvider$$Factory` : Factory<LabelCheckStatePublisherProvider> {

    override fun createInstance(scope: Scope): LabelCheckStatePublisherProvider {
        return LabelCheckStatePublisherProvider()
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
