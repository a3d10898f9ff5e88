/*
 * Screen router for the core flow. Subclasses supply the tutorial and digital-check navigation,
 * while the shared methods drive the Cicerone router with the string keys defined in the companion
 * object.
 */
package com.ralvonix.muscletech.verify.core.domain.navigation.router

import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

abstract class CoreFragmentRouter(cicerone: Cicerone<Router>) : BaseRouter(cicerone) {

    abstract fun openTutorial()

    abstract fun openDigitalCheck()

    abstract fun proceedFromDigitalCheck(resultSuccessful: Boolean)

    /**
     * Replaces the whole back stack with the WELCOME screen, which backToHome later returns to.
     */
    fun startFromWelcome() {
        router.newRootScreen(CoreFragmentRouter.WELCOME)
    }

    fun backToHome() {
        router.backTo(CoreFragmentRouter.WELCOME)
    }

    /**
     * The mode travels as the screen's transition data; callers that leave it out get INSTANT.
     */
    fun openAnswerScreen(mode: AnswerMode = AnswerMode.INSTANT) {
        router.navigateTo(CoreFragmentRouter.ANSWER, mode)
    }

    fun navigateToFaqList() {
        router.navigateTo(CoreFragmentRouter.FAQ_LIST)
    }

    companion object {

        const val WELCOME = "core welcome"
        const val ANSWER = "core answer"
        const val FAQ_LIST = "core faq"
    }
}
