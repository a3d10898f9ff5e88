/*
 * Toothpick factory that builds a new ConnectivityGateway for each injection, over the
 * ConnectivitySource resolved from the requesting scope.
 */
package com.ralvonix.muscletech.verify.core.data.gateway

import com.ralvonix.muscletech.verify.core.data.android.connectivity.ConnectivitySource
import toothpick.Factory
import toothpick.Scope

class `ConnectivityGateway$$Factory` : Factory<ConnectivityGateway> {

    override fun createInstance(scope: Scope): ConnectivityGateway =
        ConnectivityGateway(getTargetScope(scope).getInstance(ConnectivitySource::class.java))

    /**
     * Returning the given scope keeps the ConnectivitySource lookup in the scope that asked.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
