/*
 * Moxy view state for FaqView: each BaseView call becomes a command object, is handed to the
 * command queue, and is forwarded to every attached view. When no view is attached, the call
 * returns right after beforeApply, and what happens next depends on the command's strategy; the
 * queue replays the commands it kept to views that attach later, through each command's apply.
 */
package com.ralvonix.muscletech.verify.core.presentation.faq

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `FaqView$$State` : MvpViewState<FaqView>(), FaqView {

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached; afterApply is reached only after delivery.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing in the queue, so a debug message sent while no view is attached
     * is lost.
     */
    inner class ShowDebugMessageCommand(val comment: CharSequence, val error: Throwable?) : ViewCommand<FaqView>("showDebugMessage", SkipStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.showDebugMessage(comment, error)
        }

    }

    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues the command and drops it once a view has run it, so a toast
     * sent while detached is shown once on the next attach.
     */
    inner class ShowToastCommand(val text: CharSequence) : ViewCommand<FaqView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.showToast(text)
        }

    }

    override fun showToast(@StringRes stringId: Int, vararg args: Any) {
        // The varargs arrive as an array; the command stores that array and spreads it back out
        // when it is applied.
        val command = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showToast(stringId, *args)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Shares the command name showToast with ShowToastCommand, so the two overloads differ only by
     * command class.
     */
    inner class ShowToast1Command(val stringId: Int, val args: Array<out Any>) : ViewCommand<FaqView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.showToast(stringId, *args)
        }

    }

    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    inner class CancelToastCommand : ViewCommand<FaqView>("cancelToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.cancelToast()
        }

    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideKeyboardCommand : ViewCommand<FaqView>("hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.hideKeyboard()
        }

    }

    override fun showKeyboard(target: Any) {
        // target is passed through untyped, and the receiving view decides what it accepts.
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<FaqView>("showKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: FaqView) {
            view.showKeyboard(target)
        }

    }
}
