/*
 * Builds VerificationStateKeeper for Toothpick and looks up its bus dependency in the scope it is
 * given. It reports no scope or singleton annotation and uses the calling scope as its target.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `VerificationStateKeeper$$Factory` : Factory<VerificationStateKeeper> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): VerificationStateKeeper {
        // The bus is looked up in the same scope that was passed in, because getTargetScope
        // returns it unchanged.
        val target = getTargetScope(scope)
        return VerificationStateKeeper(
            verificationStateBus = target.getInstance(VerificationStateBusApi::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
