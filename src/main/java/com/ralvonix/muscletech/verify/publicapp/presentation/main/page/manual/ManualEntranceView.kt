/*
 * Declares the screen operations the presenter calls in addition to BaseView. Each uses
 * AddToEndSingleStrategy, so only the latest call per method is kept and replayed when a view
 * attaches.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface ManualEntranceView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDescriptionText(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCharactersRemaining(text: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSubmitEnabled(enabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun applyMaxCodeLength(length: Int)

}
