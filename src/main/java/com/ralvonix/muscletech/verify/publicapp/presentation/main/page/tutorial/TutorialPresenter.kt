/*
 * Drives the tutorial screen. When the first view attaches it pushes a formatted version label. On
 * skip it either leaves the screen or, for the built-in flow, records that the tutorial was shown
 * and then opens the digital check. The fragment fills the mode field right after construction,
 * and it must be set before the first skip click.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.data.android.system.ResourceManager
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.settings.UserSettingsInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.ScreenMode
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.domain.navigation.router.MainRouter
import javax.inject.Inject

@InjectViewState
class TutorialPresenter @Inject constructor(
        globalRouter: GlobalRouter,
        navPointInteractor: NavPointInteractor,
        private val resourceManager: ResourceManager,
        private val settingsInteractor: UserSettingsInteractor,
        private val schedulers: SchedulersProvider,
        private val localRouter: MainRouter
) : BasePresenter<TutorialView>(globalRouter, navPointInteractor) {

    lateinit var mode: ScreenMode

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showVersion(resourceManager.getString(R.string.Tutorial_Label_Version, "2.0"))
    }

    fun onSkipClick() {
        // BUILT_IN moves forward through the flow, while FROM_MENU only returns to the previous
        // screen and does not touch settings.
        when (mode) {
            ScreenMode.BUILT_IN -> proceedToDigitalCheck()
            ScreenMode.FROM_MENU -> localRouter.exit()
        }
    }

    private fun proceedToDigitalCheck() {
        // Navigation waits until the setting is saved and runs on the UI scheduler. If saving
        // fails the error is only logged and no navigation happens.
        val disposable = settingsInteractor.setTutorialShown()
                .observeOn(schedulers.ui())
                .subscribe(
                        { localRouter.openDigitalCheck() },
                        { error -> log.error("Tutorial failed proceedToDigitalCheck ", error) }
                )

        unsubscribeOnDestroy(disposable)
    }


}
