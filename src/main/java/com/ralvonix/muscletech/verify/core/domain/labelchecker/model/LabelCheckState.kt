/*
 * Snapshot of checker status, torch, decoded code and overlay, compared field by field when
 * repeated states are dropped.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.model

data class LabelCheckState(
    val status: LabelCheckerStatus,
    val torchOn: Boolean = false,
    val decodedCode: String? = null,
    val overDrawState: OverDrawState = OverDrawState()
)
