/*
 * Sits between a presenter and its MainView instances so that calls made while no view is attached
 * are not lost. Each method wraps its arguments in a command and lets the queue's strategy record
 * it. It then forwards the call to every attached view and lets the strategy act again once the
 * command is applied. The inner command classes carry the tag and strategy the queue uses, and
 * they can replay the call on a view that attaches later.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main

import android.support.annotation.StringRes

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showProposalDialog() {
        val command = ShowProposalDialogCommand()
        mViewCommands.beforeApply(command)

        // With no view attached, the method returns after beforeApply, so the command waits in the
        // queue for a view. afterApply is skipped because no view has received the command yet.
        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(MainView::showProposalDialog)

        mViewCommands.afterApply(command)
    }

    /**
     * Its command uses SkipStrategy, so a debug message sent while no view is attached is dropped
     * rather than queued.
     */
    override fun showDebugMessage(message: CharSequence, throwable: Throwable?) {
        val command = ShowDebugMessageCommand(message, throwable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach {
            it.showDebugMessage(message, throwable)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: CharSequence) {
        val command = ShowToastCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach {
            it.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(@StringRes resId: Int, vararg args: Any) {
        // The vararg arrives as an array and is stored as is. On each call and replay, * spreads
        // it back so views get the same format arguments.
        val command = ShowToast1Command(resId, args)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach {
            it.showToast(resId, *args)
        }

        mViewCommands.afterApply(command)
    }

    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(MainView::cancelToast)

        mViewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach(MainView::hideKeyboard)

        mViewCommands.afterApply(command)
    }

    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        mViews.forEach {
            it.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy, beforeApply queues the command and afterApply removes it
     * once a view has received it. A dialog shown before rotation is therefore not shown again.
     */
    inner class ShowProposalDialogCommand
        : ViewCommand<MainView>("showProposalDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showProposalDialog()
        }
    }

    inner class ShowToastCommand(val message: CharSequence)
        : ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showToast(message)
        }
    }

    /**
     * Covers the resource-id overload of showToast and shares the showToast tag with
     * ShowToastCommand.
     */
    inner class ShowToast1Command(@StringRes val resId: Int, val args: Array<out Any>)
        : ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showToast(resId, *args)
        }
    }

    inner class CancelToastCommand
        : ViewCommand<MainView>("cancelToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.cancelToast()
        }
    }

    inner class HideKeyboardCommand
        : ViewCommand<MainView>("hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.hideKeyboard()
        }
    }

    inner class ShowKeyboardCommand(val target: Any)
        : ViewCommand<MainView>("showKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showKeyboard(target)
        }
    }

    inner class ShowDebugMessageCommand(val message: CharSequence, val throwable: Throwable?)
        : ViewCommand<MainView>("showDebugMessage", SkipStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showDebugMessage(message, throwable)
        }
    }
}
