/*
 * Lets Toothpick build a VerificationStatePublisherProvider by first resolving a
 * VerificationStatePublisher from the scope it is given and passing it to the constructor. The
 * target scope is that same scope, and no scope annotation is reported.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher

import toothpick.Factory
import toothpick.Scope

class `VerificationStatePublisherProvider$$Factory` : Factory<VerificationStatePublisherProvider> {

    override fun createInstance(scope: Scope): VerificationStatePublisherProvider {
        return VerificationStatePublisherProvider(getTargetScope(scope).getInstance(VerificationStatePublisher::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
