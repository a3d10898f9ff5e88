/*
 * Presenter for the FAQ screen; the global router and the nav point interactor go to
 * BasePresenter, while the core fragment router is kept here for the home action.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class FaqPresenter @Inject constructor(
	globalRouter: GlobalRouter,
	navPointInteractor: NavPointInteractor,
    private val localRouter: CoreFragmentRouter
) : BasePresenter<FaqView>(globalRouter, navPointInteractor) {

    /**
     * Called from the fragment's home button and delegates to the core fragment router.
     */
    fun onHomeClick() {
        localRouter.backToHome()
    }
}
