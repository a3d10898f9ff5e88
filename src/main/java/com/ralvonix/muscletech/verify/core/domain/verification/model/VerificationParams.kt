/*
 * Gathers one verification's inputs, the code, each check's state, manual entry and web submit
 * count, all defaulting to unset or zero.
 */
package com.ralvonix.muscletech.verify.core.domain.verification.model

data class VerificationParams(
    val code: String? = null,
    val digitalCheckState: CheckState = CheckState.NONE,
    val animationCheckState: CheckState = CheckState.NONE,
    val webCheckState: CheckState = CheckState.NONE,
    val enteredManually: Boolean = false,
    val webSubmitCount: Int = 0
)
