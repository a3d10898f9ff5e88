/*
 * Sits between WelcomePresenter and its views by wrapping each WelcomeView and BaseView call in a
 * command object. That command goes to the command queue before and after the call is sent to
 * every attached view. Each inner command class stores the arguments and replays the same call on
 * a view through apply. With no view attached only beforeApply runs, so the command's strategy
 * decides what happens to it: one-execution commands wait for the next attach, while the skip
 * strategy drops the debug message.
 */
package com.ralvonix.muscletech.verify.core.presentation.welcome

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

open class `WelcomeView$$State` : MvpViewState<WelcomeView>(), WelcomeView {
    override fun showPrivacyDialog() {
        val cmd = ShowPrivacyDialogCommand()
        // beforeApply runs even when no view is attached, which is what lets the queue keep the
        // command for later.
        mViewCommands.beforeApply(cmd)

        // mViews can be null or empty before any attach; in that case no view receives the call
        // now and afterApply is not called.
        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.showPrivacyDialog()
            }

            // afterApply runs only after every view got the call, so a one-execution command
            // leaves the queue once it has been delivered.
            mViewCommands.afterApply(cmd)
        }
    }

    override fun askRedirectSettings(title: Int, message: Int, yes: Int, no: Int) {
        val cmd = AskRedirectSettingsCommand(title, message, yes, no)
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.askRedirectSettings(title, message, yes, no)
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val cmd = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.showDebugMessage(comment, error)
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun showToast(text: CharSequence) {
        val cmd = ShowToastCommand(text)
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.showToast(text)
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // The vararg is spread again into the command, so its stored args array matches what the
        // views receive.
        val cmd = ShowToast1Command(stringId, *args)
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.showToast(stringId, *args)
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun cancelToast() {
        val cmd = CancelToastCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.cancelToast()
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun hideKeyboard() {
        val cmd = HideKeyboardCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.hideKeyboard()
            }

            mViewCommands.afterApply(cmd)
        }
    }

    override fun showKeyboard(target: Any) {
        val cmd = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(cmd)

        if (mViews != null && !mViews.isEmpty()) {
            mViews.forEach{
                it.showKeyboard(target)
            }

            mViewCommands.afterApply(cmd)
        }
    }

    /**
     * target is kept as Any and handed back unchanged to the view on replay.
     */
    inner class ShowKeyboardCommand(val target: Any) :
            ViewCommand<WelcomeView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand : ViewCommand<WelcomeView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.hideKeyboard()
        }

    }

    inner class CancelToastCommand : ViewCommand<WelcomeView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.cancelToast()
        }

    }

    /**
     * Differs from ShowToastCommand only by its arguments; both carry the same "showToast" tag.
     */
    inner class ShowToast1Command(val stringId: Int, vararg val args: Any) :
            ViewCommand<WelcomeView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showToast(stringId, *args)
        }

    }

    inner class ShowToastCommand(val text: CharSequence) :
            ViewCommand<WelcomeView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showToast(text)
        }

    }

    /**
     * Uses SkipStrategy, so a debug message sent while no view is attached is never shown.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) :
            ViewCommand<WelcomeView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showDebugMessage(comment, error)
        }

    }

    /**
     * Keeps the resolved yes and no labels, so a replay shows the same buttons as the live call
     * did.
     */
    inner class AskRedirectSettingsCommand(val title: Int, val message: Int, val yes: Int, val no: Int) :
            ViewCommand<WelcomeView>("askRedirectSettings", OneExecutionStateStrategy::class.java){
        override fun apply(view: WelcomeView) {
            view.askRedirectSettings(title, message, yes, no)
        }

    }

    inner class ShowPrivacyDialogCommand : ViewCommand<WelcomeView>("showPrivacyDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeView) {
            view.showPrivacyDialog()
        }
    }
}
