/*
 * Toothpick factory that builds a ResultInteractor from the scope it is asked in. createInstance
 * fetches the command, gateway, state publisher and state keeper from that scope in constructor
 * order, so each must be resolvable there. Both annotation checks return false, so the factory
 * declares neither a target scope nor a scoped singleton.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.IVerificationGateway
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi

import toothpick.Factory
import toothpick.Scope

class `ResultInteractor$$Factory` : Factory<ResultInteractor> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ResultInteractor {
        val targetScope = getTargetScope(scope)
        val verificationCommand = targetScope.getInstance(VerificationResultCommand::class.java)
        val verificationGateway = targetScope.getInstance(IVerificationGateway::class.java)
        val verificationStatePublisher = targetScope.getInstance(VerificationStatePublisherApi::class.java)
        val verificationStateKeeper = targetScope.getInstance(VerificationStateKeeper::class.java)

        return ResultInteractor(verificationCommand, verificationGateway, verificationStatePublisher, verificationStateKeeper)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
