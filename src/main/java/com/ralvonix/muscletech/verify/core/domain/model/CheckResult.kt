/*
 * Lists the three possible outcomes of a check, from invalid through suspicious to active.
 */
package com.ralvonix.muscletech.verify.core.domain.model

enum class CheckResult {
    INVALID,
    SUSPICIOUS,
    ACTIVE
}
