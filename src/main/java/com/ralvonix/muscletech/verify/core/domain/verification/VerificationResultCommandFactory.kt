/*
 * Toothpick factory that builds a VerificationResultCommand from the scope it is asked in.
 * createInstance fetches the state publisher, the state keeper and the label-check gateway from
 * that scope in constructor order, so all three must be resolvable there. Both annotation checks
 * return false, so the factory declares neither a target scope nor a scoped singleton.
 */
package com.ralvonix.muscletech.verify.core.domain.verification

import com.ralvonix.muscletech.verify.core.domain.gateway.ICheckLabelGateway
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStateKeeper
import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisherApi

import toothpick.Factory
import toothpick.Scope

class `VerificationResultCommand$$Factory` : Factory<VerificationResultCommand> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): VerificationResultCommand {
        val targetScope = getTargetScope(scope)
        val verificationStatePublisher = targetScope.getInstance(VerificationStatePublisherApi::class.java)
        val verificationStateKeeper = targetScope.getInstance(VerificationStateKeeper::class.java)
        val webCheckGateway = targetScope.getInstance(ICheckLabelGateway::class.java)

        return VerificationResultCommand(verificationStatePublisher, verificationStateKeeper, webCheckGateway)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
