/*
 * Toothpick factory that builds a new TikProvider on every request, with no dependencies and no
 * caching in a scope.
 */
package com.ralvonix.muscletech.verify.core.data.di.provider

import toothpick.Factory
import toothpick.Scope

class `TikProvider$$Factory` : Factory<TikProvider> {

    override fun createInstance(scope: Scope): TikProvider = TikProvider()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
