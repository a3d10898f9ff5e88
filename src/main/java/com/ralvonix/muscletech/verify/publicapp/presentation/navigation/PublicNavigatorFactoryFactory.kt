/*
 * Lets Toothpick build PublicNavigatorFactory by taking ResourceManager from the requesting scope
 * and passing it to the constructor.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.navigation

import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import toothpick.Factory
import toothpick.Scope

class `PublicNavigatorFactory$$Factory` : Factory<PublicNavigatorFactory> {
    /**
     * Returns the scope it is given, so the dependency is resolved in whichever scope asks for it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PublicNavigatorFactory {
        val param1 = getTargetScope(scope).getInstance(ResourceManager::class.java)
        return PublicNavigatorFactory(param1)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
