/*
 * Verification statuses, each paired with its exact XML text.
 */
package com.ralvonix.muscletech.verify.core.data.network.model

enum class CodeStatus(val serializedName: String) {
    INVALID("Invalid"),
    ACTIVE("Active"),
    SUSPICIOUS("Suspicious")
}
