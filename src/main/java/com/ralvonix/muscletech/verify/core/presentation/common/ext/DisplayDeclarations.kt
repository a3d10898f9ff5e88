/*
 * Reads core_toolbar_height as a whole-pixel size for the current display density.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.ext

import android.content.Context
import com.ralvonix.muscletech.verify.core.R

fun getPixelTopIndent(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.core_toolbar_height)
