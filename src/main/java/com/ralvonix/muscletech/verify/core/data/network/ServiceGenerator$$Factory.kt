/*
 * Toothpick factory that builds a ServiceGenerator from a SchedulersProvider and a TikXml
 * instance. A new generator is made for each injection.
 */
package com.ralvonix.muscletech.verify.core.data.network

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.tickaroo.tikxml.TikXml
import toothpick.Factory
import toothpick.Scope

class `ServiceGenerator$$Factory` : Factory<ServiceGenerator> {

    /**
     * Dependencies follow the constructor's order and come from the requesting scope.
     */
    override fun createInstance(scope: Scope): ServiceGenerator {
        val targetScope = getTargetScope(scope)
        return ServiceGenerator(
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(TikXml::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, Toothpick caches nothing in a scope, so each injection constructs the
     * generator again.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
