/*
 * Holds a pending verification so it can be processed later: save stores the VerificationData, get
 * emits it inside a wrapper, and clear removes it.
 */
package com.ralvonix.muscletech.verify.core.domain.gateway

import com.ralvonix.muscletech.verify.core.domain.deferred.UnprocessedVerificationWrapper
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData

import io.reactivex.Completable
import io.reactivex.Single

interface IVerificationGateway {

    fun getUnprocessedVerification(): Single<UnprocessedVerificationWrapper>

    fun saveUnprocessedVerification(verificationData: VerificationData): Completable

    fun clearUnprocessedVerification(): Completable

}
