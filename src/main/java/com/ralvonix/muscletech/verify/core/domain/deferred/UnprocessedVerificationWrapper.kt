/*
 * Holds saved verification data, or null when nothing is pending, which present reports.
 */
package com.ralvonix.muscletech.verify.core.domain.deferred

import com.ralvonix.muscletech.verify.core.domain.verification.model.VerificationData

data class UnprocessedVerificationWrapper(
    val data: VerificationData?
) {
    val present: Boolean
        get() = data != null
}
