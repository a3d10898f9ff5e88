/*
 * Builds ConnectivitySource instances for Toothpick by resolving both constructor dependencies
 * from the given scope. It reports no scope annotations, and each createInstance call constructs a
 * new object.
 */
package com.ralvonix.muscletech.verify.core.data.android.connectivity

import android.content.Context
import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher
import toothpick.Factory
import toothpick.Scope

class `ConnectivitySource$$Factory`: Factory<ConnectivitySource> {
    /**
     * Returning the scope unchanged makes dependencies resolve from whichever scope requested the
     * instance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ConnectivitySource {
        val targetScope = getTargetScope(scope)
        return ConnectivitySource(
            targetScope.getInstance(ForegroundPublisher::class.java),
            targetScope.getInstance(Context::class.java)
        )
    }

}
