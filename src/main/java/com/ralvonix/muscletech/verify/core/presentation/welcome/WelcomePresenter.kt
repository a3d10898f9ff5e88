/*
 * Drives the welcome screen: on first attach it asks the settings interactor whether this is the
 * first launch and, if so, shows the privacy dialog and records the launch. The start action
 * checks camera and storage access on the io scheduler. It then either routes onward or asks the
 * view to offer the system settings screen for the missing permission. Routing onward opens the
 * tutorial or the digital check, depending on whether the tutorial is still unseen. Results are
 * observed on the ui scheduler before they touch viewState or the routers.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.R
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreSettingsRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.NavPointInteractor
import com.ralvonix.muscletech.verify.core.domain.permission.PermissionInteractor
import com.ralvonix.muscletech.verify.core.domain.permission.model.Permission
import com.ralvonix.muscletech.verify.core.domain.settings.UserSettingsInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@InjectViewState
class WelcomePresenter @Inject constructor(
        globalRouter: GlobalRouter,
        navPointInteractor: NavPointInteractor,
        private val settingsRouter: CoreSettingsRouter,
        private val localRouter: CoreFragmentRouter,
        private val settingsInteractor: UserSettingsInteractor,
        private val permissionInteractor: PermissionInteractor,
        private val schedulers: SchedulersProvider
) : BasePresenter<WelcomeView>(globalRouter, navPointInteractor)
{
    /**
     * Runs the first-launch check once per presenter, when the first view attaches, not again on
     * later reattaches.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        checkAppFirstLaunch()
    }

    /**
     * Returns the subscription to the caller; a failed check is only logged, so the user stays on
     * this screen with no message.
     */
    fun onStartClick(): Disposable {
        // make sure the app permissions are set
        return permissionInteractor.checkAppAccessibility(
                Permission.CAMERA, Permission.EXTERNAL_STORAGE)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ status ->

                    if(status.appAvailable) {
                        // all is fine
                        proceedToTheApp()

                    } else {
                        // Only camera and storage lead to a dialog; any other missing permission
                        // value shows nothing.
                        when(status.missedPermission) {
                            Permission.CAMERA ->
                                viewState.askRedirectSettings(R.string.Alert_CameraAccess_Title, R.string.Alert_CameraAccess_Message)
                            Permission.EXTERNAL_STORAGE ->
                                viewState.askRedirectSettings(R.string.Alert_StorageAccess_Title, R.string.Alert_StorageAccess_Message)
                        }
                    }

                }, {error ->
                    log.error("failure ", error)
                })
                .unsubscribeOnDestroy()
    }

    fun onSettingsRedirectConfirmed() {
        settingsRouter.settingsPermissions()
    }

    fun openFaq() {
        localRouter.navigateToFaqList()
    }

    /**
     * There is no subscribeOn here, so the interactor's stream starts on the calling thread unless
     * it switches threads itself.
     */
    private fun checkAppFirstLaunch() {
        settingsInteractor.isAppFirstLaunch()
                .observeOn(schedulers.ui())
                .subscribe({firstTime ->
                    if(firstTime) {
                        viewState.showPrivacyDialog()
                        // The launch is recorded as soon as the dialog is shown, not when the user
                        // dismisses it.
                        setAppVisited()
                    }

                }, {error ->
                    log.error("checkAppFirstLaunch failed ", error)
                })
                .unsubscribeOnDestroy()
    }

    private fun setAppVisited() {
        settingsInteractor.setAppLaunched()
                .observeOn(schedulers.ui())
                .subscribe({}, {error ->
                    log.error("setAppVisited failed", error)
                })
                .unsubscribeOnDestroy()
    }

    /**
     * Reached only after the permission check passed: true from isTutorialUnseen opens the
     * tutorial and false opens the digital check.
     */
    private fun proceedToTheApp() = settingsInteractor.isTutorialUnseen()
            .observeOn(schedulers.ui())
            .subscribe({showTutorial ->
                when (showTutorial) {
                    true -> localRouter.openTutorial()
                    false -> localRouter.openDigitalCheck()
                }

            }, {error ->
                log.error("proceedToTheApp failed ", error)
            })
}
