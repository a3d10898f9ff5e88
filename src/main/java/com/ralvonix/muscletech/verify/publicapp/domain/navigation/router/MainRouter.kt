/*
 * Drives navigation inside the main flow through its own Cicerone router, turning menu picks and
 * digital check results into screen keys with arguments. Menu entries that leave the flow, contact
 * and share, are handed to the shared PublicGlobalRouter instead. The companion keys are the
 * screen names that a navigator must map to fragments, so renaming one without updating that
 * mapping breaks navigation to its screen.
 */
package com.ralvonix.muscletech.verify.publicapp.domain.navigation.router

import com.ralvonix.muscletech.verify.core.domain.navigation.router.CoreFragmentRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.MenuRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.router.WebPageRouter
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor
import com.ralvonix.muscletech.verify.core.presentation.answer.model.AnswerMode
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.ScreenMode
import com.ralvonix.muscletech.verify.publicapp.R
import com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck.model.VisualCheckType
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

class MainRouter(
    private val globalRouter: PublicGlobalRouter,
    cicerone: Cicerone<Router>
) : CoreFragmentRouter(cicerone), MenuRouter {

    override fun openDigitalCheck() {
        router.navigateTo(DIGITAL_CHECK)
    }

    override fun openTutorial() {
        navigateToTutorial()
    }

    fun openManualInput() {
        router.navigateTo(MANUAL_ENTRANCE)
    }

    /**
     * Plain openTutorial uses the default BUILT_IN mode, while the menu path passes FROM_MENU, so
     * the tutorial screen receives the way it was reached.
     */
    private fun navigateToTutorial(mode: ScreenMode = ScreenMode.BUILT_IN) {
        router.navigateTo(TUTORIAL, mode)
    }

    /**
     * A successful check goes straight to the answer in INSTANT mode, while a failed one falls
     * back to the visual check: for example, false leads to VISUAL_CHECK with BUILT_IN.
     */
    override fun proceedFromDigitalCheck(resultSuccessful: Boolean) {
        if (resultSuccessful) {
            openAnswerScreen(AnswerMode.INSTANT)
        } else {
            openVisualCheck(VisualCheckType.BUILT_IN)
        }
    }

    private fun openVisualCheck(type: VisualCheckType) {
        router.navigateTo(VISUAL_CHECK, type)
    }

    /**
     * Dispatches on the R.id menu id carried by the descriptor; any id without a branch throws
     * UnsupportedOperationException, so each new menu item needs a case here.
     */
    override fun navigateTo(menuDescriptor: MenuDescriptor) {
        when (menuDescriptor.menuId) {
            R.id.menu_home -> startFromWelcome()
            R.id.menu_tutorial -> navigateToTutorial(ScreenMode.FROM_MENU)
            R.id.menu_check -> openVisualCheck(VisualCheckType.STANDALONE)
            R.id.menu_faq -> navigateToFaqList()
            R.id.menu_contact -> globalRouter.openWebPage(WebPageRouter.URL_CONTACT)
            R.id.menu_share -> globalRouter.shareApp()
            else -> throw UnsupportedOperationException("unknown menu id: ${menuDescriptor.menuId}")
        }
    }

    /**
     * Back leaves through the inherited exit rather than navigating to a fixed key.
     */
    override fun back() {
        exit()
    }

    companion object {
        const val DIGITAL_CHECK = "main digital check"
        const val VISUAL_CHECK = "main visual check"
        const val TUTORIAL = "main tutorial"
        const val MANUAL_ENTRANCE = "main manual entrance"
    }
}
