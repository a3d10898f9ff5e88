/*
 * Declares the commands a presenter sends to the answer screen: a loader toggle and five result
 * screens (success, no connection, suspicious auth, unable to check, suspicious label). The loader
 * keeps only its latest call when replayed, while all five result methods carry CONTENT_TAG and
 * AddToEndSingleByTagStrategy, so that strategy handles them under one shared tag.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy.AddToEndSingleByTagStrategy
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface AnswerView : BaseView {

    companion object { private const val CONTENT_TAG = "AnswerScreen::contentTag" }

    /**
     * AddToEndSingleStrategy keeps only the newest displayLoader command, so a view that attaches
     * later gets the latest loader state and not the whole history.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayLoader(inProgress: Boolean)

    @StateStrategyType(tag = CONTENT_TAG, value = AddToEndSingleByTagStrategy::class)
    fun showSuccess()

    @StateStrategyType(tag = CONTENT_TAG, value = AddToEndSingleByTagStrategy::class)
    fun showNoConnection()

    @StateStrategyType(tag = CONTENT_TAG, value = AddToEndSingleByTagStrategy::class)
    fun showSuspiciousAuth()

    @StateStrategyType(tag = CONTENT_TAG, value = AddToEndSingleByTagStrategy::class)
    fun showUnableToCheck()

    @StateStrategyType(tag = CONTENT_TAG, value = AddToEndSingleByTagStrategy::class)
    fun showSuspiciousLabel()
}
