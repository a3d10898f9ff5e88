/*
 * Write side of the verification state channel: whoever holds the state passes each new snapshot
 * through here.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.entity

import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationState

interface VerificationStateBusApi {
    fun notifyVerificationStateChanged(verificationState: VerificationState)
}
