/*
 * Toothpick factory that builds a new CheckLabelGateway for each injection. Both scope flags are
 * false, so no instance is cached, and the factory works in whatever scope made the request.
 */
package com.ralvonix.muscletech.verify.core.data.gateway

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.network.service.BackendApi
import toothpick.Factory
import toothpick.Scope

class `CheckLabelGateway$$Factory` : Factory<CheckLabelGateway> {

    /**
     * Dependencies follow the constructor's order and come from the requesting scope.
     */
    override fun createInstance(scope: Scope): CheckLabelGateway {
        val targetScope = getTargetScope(scope)
        return CheckLabelGateway(
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(BackendApi::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * If this returned true, Toothpick would keep one instance, as ForegroundPublisher's factory
     * does.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
