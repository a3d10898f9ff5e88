/*
 * Creates a PublicVerificationInteractor from the VerificationStateKeeper found in the given
 * scope, building a new instance on each call.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.verification

import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper

import toothpick.Factory
import toothpick.Scope

class `PublicVerificationInteractor$$Factory` : Factory<PublicVerificationInteractor> {
    override fun createInstance(scope: Scope): PublicVerificationInteractor {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(VerificationStateKeeper::class.java)
        return PublicVerificationInteractor(param1)
    }

    /**
     * Reports no scope or singleton annotation and resolves in the scope it is handed.
     */
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope
}
