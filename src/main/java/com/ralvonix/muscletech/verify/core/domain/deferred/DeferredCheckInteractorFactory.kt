/*
 * Builds DeferredCheckInteractor for Toothpick by fetching each constructor dependency from the
 * given scope. Because it declares no scope annotation, the target scope is simply the scope
 * passed in.
 */
package com.ralvonix.muscletech.verify.core.domain.deferred

import com.ralvonix.muscletech.verify.core.data.android.lifecycle.ForegroundPublisher
import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IConnectivityGateway
import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import toothpick.Factory
import toothpick.Scope

class `DeferredCheckInteractor$$Factory` : Factory<DeferredCheckInteractor> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): DeferredCheckInteractor {
        val targetScope = getTargetScope(scope)
        // Each argument is resolved by type in constructor parameter order; since all five types
        // differ, a wrong order would fail to compile rather than wire the wrong object.
        return DeferredCheckInteractor(targetScope.getInstance(ForegroundPublisher::class.java), targetScope.getInstance(VerificationStateKeeper::class.java), targetScope.getInstance(ICheckLabelGateway::class.java), targetScope.getInstance(IConnectivityGateway::class.java), targetScope.getInstance(IVerificationGateway::class.java))
    }

}
