/*
 * Possible outcomes of a verification, stored in VerificationState.result.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.model

enum class VerificationResult {
    UNABLE_TO_CONNECT,
    RETYPE_CODE_REQUIRED,
    SUCCESS,
    SUSPICIOUS_AUTH,
    SUSPICIOUS_LABEL,
    UNABLE_TO_CHECK
}
