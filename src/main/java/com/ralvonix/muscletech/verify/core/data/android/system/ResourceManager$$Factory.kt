/*
 * Builds a ResourceManager for Toothpick from the Context bound in the given scope; the factory
 * declares no scope annotation, so getTargetScope keeps the scope it is given.
 */
package com.ralvonix.muscletech.verify.core.data.android.system

import android.content.Context

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the "$$Factory" class name
class `ResourceManager$$Factory` : Factory<ResourceManager> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): ResourceManager {
        return getTargetScope(scope).run {
            ResourceManager(getInstance(Context::class.java))
        }
    }

    override fun getTargetScope(scope: Scope) = scope
}
