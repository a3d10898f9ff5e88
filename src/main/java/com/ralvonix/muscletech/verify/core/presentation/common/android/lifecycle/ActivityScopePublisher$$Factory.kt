/*
 * Toothpick builds ActivityScopePublisher through this factory with no dependencies. The instance
 * is not kept here, so every call to createInstance returns a new publisher.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android.lifecycle

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the "$$Factory" class name
class `ActivityScopePublisher$$Factory` : Factory<ActivityScopePublisher> {

    /**
     * No scope annotation: LifecycleModule's singletonInScope binding keeps the one instance.
     */
    override fun hasScopeAnnotation() = false

    /**
     * False: Toothpick does not treat this class as a singleton on its own.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): ActivityScopePublisher = ActivityScopePublisher()

    /**
     * The instance is created in the scope that asks for it, not in some other scope.
     */
    override fun getTargetScope(scope: Scope) = scope
}
