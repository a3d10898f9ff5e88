/*
 * Toothpick factory that builds a NavPointInteractor around the ToolbarStateKeeper it finds in the
 * given scope. It returns a new instance on every call and declares no scope or singleton
 * annotation.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.toolbar

import toothpick.Factory
import toothpick.Scope

class `NavPointInteractor$$Factory` : Factory<NavPointInteractor> {
    override fun createInstance(scope: Scope): NavPointInteractor {
        val keeper = getTargetScope(scope).getInstance(ToolbarStateKeeper::class.java)
        return NavPointInteractor(keeper)
    }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
