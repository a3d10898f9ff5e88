/*
 * Drives the main activity's navigation and the deferred-check prompt. The first view attach opens
 * the welcome flow through the main router. From construction on, the presenter listens to the
 * deferred-check interactor and turns each present proposal into a proposal dialog on the UI
 * thread. When the user accepts the dialog, the answer screen opens in deferred mode. Back presses
 * go to the main router, and the proposal subscription lasts until the presenter is destroyed.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.deferred.DeferredCheckInteractor
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import javax.inject.Inject

/**
 * Presenter of the main activity: starts the screen flow and proposes sending a saved check.
 */
@InjectViewState
class MainPresenter @Inject constructor(
        globalRouter: GlobalRouter,
        private val mainRouter: MainRouter,
        private val deferredCheckInteractor: DeferredCheckInteractor,
        private val schedulers: SchedulersProvider
) : BasePresenter<MainView>(globalRouter) {

    init {
        // Subscribed from construction, not on first attach: the interactor proposes a saved check
        // as soon as the activity starts, before its view attaches, and would not repeat it. The
        // view state keeps the dialog command until the view attaches.
        subscribeSendDataProposals()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter, so a recreated activity keeps its screens.
        mainRouter.startFromWelcome()
    }

    /**
     * The user agreed to send the saved check: the answer screen sends it and shows the result.
     */
    fun handleVerificationProceedOk() {
        mainRouter.openAnswerScreen(AnswerMode.DEFERRED)
    }

    /**
     * Replaces the base back handling, so a back press steps back through the main router's
     * screens.
     */
    override fun back() {
        mainRouter.back()
    }

    /**
     * An error is only logged. Rx then ends the stream, so this presenter shows no later
     * proposals.
     */
    private fun subscribeSendDataProposals() {
        // An empty wrapper only withdraws a proposal, so it shows nothing.
        deferredCheckInteractor.subscribeSendDataProposals()
                .filter { it.present }
                .observeOn(schedulers.ui())
                .subscribe(
                        { viewState.showProposalDialog() },
                        { log.error("subscribeSendDataProposals failed ", it) }
                )
                .unsubscribeOnDestroy()
    }
}
