/*
 * Records each AnswerView call as a command object and forwards it to every attached view, so a
 * view that attaches later can be brought up to date. Each override builds its command and first
 * passes it to mViewCommands.beforeApply, where the command's strategy updates the stored queue.
 * It then calls the matching method on every view in mViews, and finally calls afterApply. With no
 * view attached it stops after beforeApply, leaving only the queued state for MvpViewState to
 * replay when a view attaches. Each inner command pairs a tag with a strategy class, and its apply
 * re-invokes the method during that replay.
 */
package com.ralvonix.muscletech.verify.core.presentation.answer

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy.AddToEndSingleByTagStrategy

class `AnswerView$$State` : MvpViewState<AnswerView>(), AnswerView {

    /**
     * Worked case: displayLoader(true) and then displayLoader(false) with no view attached.
     * AddToEndSingleStrategy drops the earlier command of the same class, so an attaching view
     * receives only false.
     */
    override fun displayLoader(inProgress: Boolean) {
        val command = DisplayLoaderCommand(inProgress)
        // beforeApply runs first so the strategy places the command in the queue whether or not
        // any view is attached.
        mViewCommands.beforeApply(command)

        // With no attached view it returns before afterApply, and the queued command waits for the
        // next attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.displayLoader(inProgress)
        }

        // afterApply lets the strategy act once the views have the command; for
        // OneExecutionStateStrategy this removes the command from the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never queues this command, so the message reaches only views attached at call
     * time and is never replayed.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Toast commands use OneExecutionStateStrategy: a toast sent while no view is attached is
     * shown once on the next attach and then dropped.
     */
    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(stringId: Int, vararg args: Any) {
        // The vararg arrives as an array; the command stores that array so apply can spread it
        // back with * on replay.
        val command = ShowToast1Command(stringId, args)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            // The spread operator passes the elements again as separate arguments and not as one
            // array argument.
            view.showToast(stringId, *args)
        }

        mViewCommands.afterApply(command)
    }

    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideKeyboard()
        }

        mViewCommands.afterApply(command)
    }

    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showKeyboard(target)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The five result methods from here on follow the same queue, forward, afterApply sequence,
     * differing only in the command they build.
     */
    override fun showSuccess() {
        val command = ShowSuccessCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSuccess()
        }

        mViewCommands.afterApply(command)
    }

    override fun showNoConnection() {
        val command = ShowNoConnectionCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showNoConnection()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuspiciousAuth() {
        val command = ShowSuspiciousAuthCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSuspiciousAuth()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUnableToCheck() {
        val command = ShowUnableToCheckCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showUnableToCheck()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuspiciousLabel() {
        val command = ShowSuspiciousLabelCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSuspiciousLabel()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keyboard commands are one-shot like the toasts, so a replay never reopens or hides the
     * keyboard a second time.
     */
    inner class ShowKeyboardCommand(val target: Any) :
        ViewCommand<AnswerView>("showKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<AnswerView>("hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.hideKeyboard()
        }
    }

    inner class CancelToastCommand :
        ViewCommand<AnswerView>("cancelToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.cancelToast()
        }
    }

    /**
     * Shares the tag showToast with ShowToastCommand; the two are told apart by class and by their
     * arguments.
     */
    inner class ShowToast1Command(
        @param:StringRes val stringId: Int,
        val args: Array<out Any>
    ) : ViewCommand<AnswerView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showToast(stringId, *args)
        }
    }

    inner class ShowToastCommand(val text: CharSequence) :
        ViewCommand<AnswerView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showToast(text)
        }
    }

    inner class ShowDebugMessageCommand(
        val comment: CharSequence,
        val error: Throwable?
    ) : ViewCommand<AnswerView>("showDebugMessage", SkipStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showDebugMessage(comment, error)
        }
    }

    /**
     * This class is matched by AddToEndSingleStrategy, so at most one loader command, the newest,
     * stays queued.
     */
    inner class DisplayLoaderCommand(val inProgress: Boolean) :
        ViewCommand<AnswerView>("displayLoader", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.displayLoader(inProgress)
        }
    }

    /**
     * The literal equals AnswerView's private CONTENT_TAG, which this class cannot reference, so
     * changing the tag means changing it in AnswerView and in all five result commands here.
     */
    inner class ShowSuccessCommand :
        ViewCommand<AnswerView>("AnswerScreen::contentTag", AddToEndSingleByTagStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showSuccess()
        }
    }

    inner class ShowNoConnectionCommand :
        ViewCommand<AnswerView>("AnswerScreen::contentTag", AddToEndSingleByTagStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showNoConnection()
        }
    }

    inner class ShowSuspiciousAuthCommand :
        ViewCommand<AnswerView>("AnswerScreen::contentTag", AddToEndSingleByTagStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showSuspiciousAuth()
        }
    }

    inner class ShowUnableToCheckCommand :
        ViewCommand<AnswerView>("AnswerScreen::contentTag", AddToEndSingleByTagStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showUnableToCheck()
        }
    }

    inner class ShowSuspiciousLabelCommand :
        ViewCommand<AnswerView>("AnswerScreen::contentTag", AddToEndSingleByTagStrategy::class.java) {

        override fun apply(view: AnswerView) {
            view.showSuspiciousLabel()
        }
    }
}
