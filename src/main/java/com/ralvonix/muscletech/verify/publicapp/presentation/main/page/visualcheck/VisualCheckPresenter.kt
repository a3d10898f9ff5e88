/*
 * Handles the visual check screen. On first view attach it picks the button layout from type, and
 * each button leads to a navigation. Yes marks the animation check as passed, reads the current
 * verification state, and opens the answer screen when a code is present or manual input
 * otherwise. No marks the check as failed and then opens the answer screen, and Skip exits.
 * Interactor work runs on the computation scheduler and router calls run on the ui scheduler.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.IVerificationInteractor
import com.ralvonix.muscletech.verify.core.domain.verification.ResultInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.core.util.warnOrThrow
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.model.VisualCheckType
import javax.inject.Inject

@InjectViewState
class VisualCheckPresenter @Inject constructor(
    globalRouter: GlobalRouter,
    private val localRouter: MainRouter,
    navPointInteractor: NavPointInteractor,
    private val schedulers: SchedulersProvider,
    private val verificationInteractor: IVerificationInteractor,
    private val resultInteractor: ResultInteractor
) : BasePresenter<VisualCheckView>(globalRouter, navPointInteractor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        applyMode()
    }

    /**
     * This must be set before the first view attaches, since applyMode reads it then; the
     * fragment's providePresenter sets it.
     */
    lateinit var type: VisualCheckType

    override fun back() = localRouter.defaultExit()

    fun onSkipClick() {
        back()
    }

    /**
     * The state is read only after applyAnimationCheckSucceed completes, because andThen
     * subscribes to it afterwards.
     */
    fun onYesClick() = verificationInteractor
        .applyAnimationCheckSucceed()
        .andThen(resultInteractor.getCurrentVerificationState())
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.ui())
        .subscribe({ state ->
            log.debug("[INTEGRATIONS] state {}", state)
            if (state.params.code != null) {
                localRouter.openAnswerScreen()
            } else {
                localRouter.openManualInput()
            }
        }, { warnOrThrow(log, "applyAnimationCheckSucceed failed with ", it) })
        .unsubscribeOnDestroy()

    /**
     * Unlike Yes, no state lookup follows; the answer screen opens as soon as the failure has been
     * applied.
     */
    fun onNoClick() = verificationInteractor
        .applyAnimationCheckFailed()
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.ui())
        .subscribe({
            localRouter.openAnswerScreen()
        }, { warnOrThrow(log, "applyAnimationCheckFailed failed with ", it) })
        .unsubscribeOnDestroy()

    private fun applyMode() {
        // BUILT_IN shows the question with the yes/no buttons, while STANDALONE hides the question
        // and offers only the skip button.
        when (type) {
            VisualCheckType.BUILT_IN -> {
                viewState.showChoiceButtons()
                viewState.showQuestion(true)
            }
            VisualCheckType.STANDALONE -> {
                viewState.showSkipButton()
                viewState.showQuestion(false)
            }
        }
    }
}
