/*
 * Contract for checking a label code: it takes verification data and emits one CheckResult
 * asynchronously as a Single.
 */
package com.ralvonix.muscletech.verify.core.domain.gateway

import com.ralvonix.muscletech.verify.core.domain.model.CheckResult
import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData

import io.reactivex.Single

interface ICheckLabelGateway {
    fun checkLabelCode(data: VerificationData): Single<CheckResult>
}
