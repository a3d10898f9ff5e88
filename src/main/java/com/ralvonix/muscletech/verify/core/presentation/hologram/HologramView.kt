/*
 * Adds one call to the base view contract that passes the view a bitmap; AddToEndSingleStrategy
 * keeps only the newest such call for views that attach later.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.graphics.Bitmap
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface HologramView : BaseView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun applyImage(bitmap: Bitmap)
}
