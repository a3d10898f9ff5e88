/*
 * Builds a PermissionResolver for Toothpick from a SchedulersProvider and an AppCompatActivity
 * taken from the given scope, so both must be bound there.
 */
package com.ralvonix.muscletech.verify.core.data.android.system

import android.support.v7.app.AppCompatActivity

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider

import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the "$$Factory" class name
class `PermissionResolver$$Factory` : Factory<PermissionResolver> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): PermissionResolver = getTargetScope(scope).run {
        PermissionResolver(schedulers = getInstance(SchedulersProvider::class.java),
                baseActivity = getInstance(AppCompatActivity::class.java))
    }

    /**
     * Resolves dependencies in the scope passed in, since the class carries no scope annotation.
     */
    override fun getTargetScope(scope: Scope) = scope
}
