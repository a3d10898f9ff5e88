package com.ralvonix.muscletech.verify.core

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerFragment
import com.ralvonix.muscletech.verify.core.presentation.answer.AnswerPresenter
import com.ralvonix.muscletech.verify.core.presentation.answer.`AnswerFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.core.presentation.answer.`AnswerPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy.AddToEndSingleByTagStrategy
import com.ralvonix.muscletech.verify.core.presentation.faq.FaqFragment
import com.ralvonix.muscletech.verify.core.presentation.faq.FaqPresenter
import com.ralvonix.muscletech.verify.core.presentation.faq.`FaqFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.core.presentation.faq.`FaqPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.core.presentation.hologram.HologramPart
import com.ralvonix.muscletech.verify.core.presentation.hologram.HologramPresenter
import com.ralvonix.muscletech.verify.core.presentation.hologram.`HologramPart$$PresentersBinder`
import com.ralvonix.muscletech.verify.core.presentation.hologram.`HologramPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.core.presentation.part.ToolbarHolder
import com.ralvonix.muscletech.verify.core.presentation.part.ToolbarPresenter
import com.ralvonix.muscletech.verify.core.presentation.part.`ToolbarHolder$$PresentersBinder`
import com.ralvonix.muscletech.verify.core.presentation.part.`ToolbarPresenter$$ViewStateProvider`
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomeFragment
import com.ralvonix.muscletech.verify.core.presentation.welcome.WelcomePresenter
import com.ralvonix.muscletech.verify.core.presentation.welcome.`WelcomeFragment$$PresentersBinder`
import com.ralvonix.muscletech.verify.core.presentation.welcome.`WelcomePresenter$$ViewStateProvider`

/**
 * Moxy's tables for the core package, which PublicApplication registers with
 * RegisterMoxyReflectorPackages; com.arellomobile.mvp.MoxyReflector merges them with the app's own.
 */
object MoxyReflector {

    /**
     * Presenter class to the provider of its view state.
     */
    val viewStateProviders: Map<Class<*>, Any> = mapOf(
            AnswerPresenter::class.java to `AnswerPresenter$$ViewStateProvider`(),
            FaqPresenter::class.java to `FaqPresenter$$ViewStateProvider`(),
            HologramPresenter::class.java to `HologramPresenter$$ViewStateProvider`(),
            ToolbarPresenter::class.java to `ToolbarPresenter$$ViewStateProvider`(),
            WelcomePresenter::class.java to `WelcomePresenter$$ViewStateProvider`()
    )

    /**
     * Class holding InjectPresenter fields to the binders of those fields.
     */
    val presenterBinders: Map<Class<*>, List<Any>> = mapOf(
            AnswerFragment::class.java to listOf(`AnswerFragment$$PresentersBinder`()),
            FaqFragment::class.java to listOf(`FaqFragment$$PresentersBinder`()),
            HologramPart::class.java to listOf(`HologramPart$$PresentersBinder`()),
            ToolbarHolder::class.java to listOf(`ToolbarHolder$$PresentersBinder`()),
            WelcomeFragment::class.java to listOf(`WelcomeFragment$$PresentersBinder`())
    )

    /**
     * Strategy class to the one instance that every command of that strategy uses.
     */
    val strategies: Map<Class<*>, Any> = mapOf(
            AddToEndSingleStrategy::class.java to AddToEndSingleStrategy(),
            AddToEndSingleByTagStrategy::class.java to AddToEndSingleByTagStrategy(),
            OneExecutionStateStrategy::class.java to OneExecutionStateStrategy(),
            SkipStrategy::class.java to SkipStrategy()
    )
}
