/*
 * Drives the toolbar view from the toolbar state stream and routes menu clicks. On first view
 * attach it hides the up arrow. It then subscribes to state updates on the UI scheduler and pushes
 * menu items and the back flag to the view state until the presenter is destroyed. A click on the
 * home id goes back through the menu router; any other id is resolved to a descriptor and
 * navigated to.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import com.arellomobile.mvp.InjectViewState
import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.domain.navigation.router.GlobalRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.MenuRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.ToolbarStateInteractor
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.BasePresenter
import com.ralvonix.muscletech.verify.core.presentation.part.helper.MenuDescriptorHelper
import javax.inject.Inject

@InjectViewState
class ToolbarPresenter @Inject constructor(private val schedulers: SchedulersProvider,
                                           private val toolbarStateInteractor: ToolbarStateInteractor,
                                           private val menuDescriptorHelper: MenuDescriptorHelper<*>,
                                           private val menuRouter: MenuRouter,
                                           globalRouter: GlobalRouter) : BasePresenter<ToolbarView>(globalRouter) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The up arrow stays hidden until a state arrives with backEnabled true.
        viewState.showHomeAsUp(false)

        subscribeToolbarState()
    }

    fun handleMenuItemClick(id: Int): Boolean {
        // Handle up button
        if (id == android.R.id.home) {
            back()
            return true
        }

        val menuDescriptor = menuDescriptorHelper.findById(id)
        // An id without a descriptor yields false, which in Android's options-menu contract means
        // the click was not consumed.
        return menuDescriptor?.let {
            menuRouter.navigateTo(it)
            // This returns from handleMenuItemClick itself, so the ?: false branch is reached only
            // when findById gives null.
            return true
        } ?: false
    }

    override fun back() {
        menuRouter.back()
    }

    /*
     * Private
     */

    private fun subscribeToolbarState() {
        log.debug("subscribeToolbarState")

        val disp = toolbarStateInteractor.listenToolbarState()
                .observeOn(schedulers.ui())
                .subscribe(
                        { state ->
                            log.debug("received toolbar state {}", state)
                            viewState.showMenuItems(state.menuItems)
                            viewState.showHomeAsUp(state.backEnabled)
                        },
                        { e -> log.error("failure ", e) })
        unsubscribeOnDestroy(disp)
    }
}
