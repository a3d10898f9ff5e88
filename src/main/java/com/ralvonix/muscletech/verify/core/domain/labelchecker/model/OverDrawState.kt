/*
 * Overlay rectangle and whether to show it; by default nothing is shown.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.model

import android.graphics.Rect

data class OverDrawState(
    val rect: Rect? = null,
    val show: Boolean = false
)
