/*
 * Pairs an availability flag with a Permission that may be null.
 */
package com.ralvonix.muscletech.verify.core.domain.permission.model

data class AppAccessibilityStatus(
    val appAvailable: Boolean,
    val missedPermission: Permission?
)
