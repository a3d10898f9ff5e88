/*
 * Wraps a VerificationStatePublisher received by injection and returns that same instance from
 * every get(), creating nothing of its own.
 */
package com.ralvonix.muscletech.verify.core.di.provider

import com.ralvonix.muscletech.verify.core.domain.verification.entity.VerificationStatePublisher

import javax.inject.Inject
import javax.inject.Provider

class VerificationStatePublisherProvider
@Inject
constructor(private val verificationStatePublisher: VerificationStatePublisher) : Provider<VerificationStatePublisher> {

    override fun get(): VerificationStatePublisher {
        return verificationStatePublisher
    }
}
