/*
 * Builds LabelCheckerInteractor instances for Toothpick, resolving both constructor dependencies
 * from the scope it is given.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker

import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.LabelCheckerManager
import com.ralvonix.muscletech.verify.core.domain.labelchecker.entity.publisher.LabelCheckStatePublisherApi

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `LabelCheckerInteractor$$Factory` : Factory<LabelCheckerInteractor> {
    /**
     * Both are false, so the factory declares no scope, and each createInstance call builds a new
     * interactor rather than reusing a singleton.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false

    /**
     * Returns the requesting scope unchanged, so dependencies resolve there.
     */
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(scope: Scope): LabelCheckerInteractor {
        val targetScope = getTargetScope(scope)
        return LabelCheckerInteractor(
                targetScope.getInstance(LabelCheckerManager::class.java),
                targetScope.getInstance(LabelCheckStatePublisherApi::class.java)
        )
    }
}
