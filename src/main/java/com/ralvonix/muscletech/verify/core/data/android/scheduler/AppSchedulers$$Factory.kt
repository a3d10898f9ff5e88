package com.ralvonix.muscletech.verify.core.data.android.scheduler

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the "$$Factory" class name
class `AppSchedulers$$Factory` : Factory<AppSchedulers> {

    /**
     * Neither scoped nor singleton, so every injection creates a fresh AppSchedulers.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope) = AppSchedulers()

    override fun getTargetScope(scope: Scope) = scope
}
