/*
 * Builds CameraManager for Toothpick by pulling Context and SchedulersProvider from the given
 * scope, and because it reports no scope and no singleton annotation, each request gets a new
 * instance.
 */
package com.ralvonix.muscletech.verify.core.presentation.camera

import android.content.Context
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import toothpick.Factory
import toothpick.Scope

class `CameraManager$$Factory` : Factory<CameraManager> {
    override fun createInstance(scope: Scope): CameraManager {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)

        return CameraManager(context, schedulers)
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Dependencies are resolved in the same scope the request comes from.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
