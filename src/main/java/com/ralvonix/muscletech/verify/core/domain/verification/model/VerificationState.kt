/*
 * Holds flow progress: initialization flag, gathered params, and a result that stays null until
 * decided.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.model

data class VerificationState(
    val initialized: Boolean = false,
    val params: VerificationParams = VerificationParams(),
    val result: VerificationResult? = null
)
