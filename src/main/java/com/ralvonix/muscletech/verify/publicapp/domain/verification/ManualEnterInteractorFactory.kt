/*
 * Builds a ManualEnterInteractor by resolving its four constructor dependencies from the given
 * scope, in constructor order, and returns a fresh instance on each call.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.VerificationResultCommand
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper

import toothpick.Factory
import toothpick.Scope

class `ManualEnterInteractor$$Factory` : Factory<ManualEnterInteractor> {
    override fun createInstance(scope: Scope): ManualEnterInteractor {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(VerificationResultCommand::class.java)
        val param2 = targetScope.getInstance(IVerificationGateway::class.java)
        val param3 = targetScope.getInstance(IVerificationInteractor::class.java)
        val param4 = targetScope.getInstance(VerificationStateKeeper::class.java)
        return ManualEnterInteractor(param1, param2, param3, param4)
    }

    /**
     * No scope or singleton annotation is reported and the target scope is the caller's own, so
     * the dependencies resolve in whatever scope the factory is asked from and no instance is
     * reported as shared.
     */
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope
}
