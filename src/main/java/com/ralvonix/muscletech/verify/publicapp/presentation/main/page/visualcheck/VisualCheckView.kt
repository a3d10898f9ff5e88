/*
 * Declares the screen contract for the visual check page. The presenter calls these methods, and
 * the view state replays them, so the strategy annotations decide which calls survive when a view
 * re-attaches.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy.AddToEndSingleByTagStrategy
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView

interface VisualCheckView : BaseView {
	/**
	 * Both button methods use CONTROLS_TAG, so they are grouped under one tag.
	 */
	@StateStrategyType(value = AddToEndSingleByTagStrategy::class, tag = CONTROLS_TAG)
	fun showChoiceButtons()
	@StateStrategyType(value = AddToEndSingleByTagStrategy::class, tag = CONTROLS_TAG)
	fun showSkipButton()

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun showQuestion(show: Boolean)

	companion object {
		const val CONTROLS_TAG = "VisualCheck::controls"
	}
}
