package com.ralvonix.muscletech.verify.core.domain.verification.model

/**
 * State of a single digital, animation or web check in the verification flow
 */
enum class CheckState {
    /**
     * Check was not performed
     */
    NONE,

    /**
     * Check passed
     */
    PASSED,

    /**
     * Check failed
     */
    FAILED
}
