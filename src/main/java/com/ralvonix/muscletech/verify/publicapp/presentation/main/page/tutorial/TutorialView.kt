/*
 * Declares the tutorial screen's one extra view call; its strategy keeps only the latest version
 * label and replays it to views that re-attach.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface TutorialView : BaseView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showVersion(versionText: String)
}
