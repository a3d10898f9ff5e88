/*
 * Toothpick factory that builds a PermissionInteractor from an IGdprGateway and an
 * IPermissionResolver, both resolved from the given scope.
 */
package com.ralvonix.muscletech.verify.core.domain.permission

import com.ralvonix.muscletech.verify.core.domain.gateway.IGdprGateway

import toothpick.Factory
import toothpick.Scope

class `PermissionInteractor$$Factory` : Factory<PermissionInteractor> {
    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope?): PermissionInteractor {
        // getTargetScope returns the scope unchanged, so the !! throws if the scope is null. Each
        // call builds a new interactor.
        val targetScope = getTargetScope(scope)!!
        val gdprGateway = targetScope.getInstance(IGdprGateway::class.java)
        val permissionResolver = targetScope.getInstance(IPermissionResolver::class.java)
        return PermissionInteractor(gdprGateway, permissionResolver)
    }
}
