/*
 * Creates VerificationStatePublisher for Toothpick. It needs nothing from the scope, reports no
 * scope or singleton annotation and targets the scope it is given.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name
class `VerificationStatePublisher$$Factory` : Factory<VerificationStatePublisher> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun createInstance(scope: Scope): VerificationStatePublisher {
        // The constructor takes no arguments, so no scope lookup is needed here.
        return VerificationStatePublisher()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
