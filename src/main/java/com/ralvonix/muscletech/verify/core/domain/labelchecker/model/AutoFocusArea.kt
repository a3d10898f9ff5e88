/*
 * Wraps a nullable focus rectangle so a missing area can be emitted.
 */
package com.ralvonix.muscletech.verify.core.domain.labelchecker.model

import android.graphics.Rect

data class AutoFocusArea(val rect: Rect?)
