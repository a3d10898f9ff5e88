/*
 * Stands between TutorialPresenter and its attached views. Each TutorialView call is wrapped in a
 * command object, registered in the command queue, forwarded to every attached view and then
 * reported back to the queue. The strategy on each command decides what the queue keeps, so views
 * that attach later can receive the calls they missed.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.tutorial

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `TutorialView$$State` : MvpViewState<TutorialView>(), TutorialView {
    override fun showVersion(versionText: String) {
        val command = ShowVersionCommand(versionText)
        // beforeApply runs first so the command is queued even when no view is attached. The early
        // return then skips afterApply, which leaves the command in the queue to be replayed when
        // a view attaches.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showVersion(versionText)
        }

        mViewCommands.afterApply(command)
    }

    override fun showDebugMessage(message: CharSequence, throwable: Throwable?) {
        val command = ShowDebugMessageCommand(message, throwable)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(message, throwable)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(charSequence: CharSequence) {
        val command = ShowToastCommand(charSequence)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(charSequence)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(@StringRes stringRes: Int, vararg objects: Any) {
        // objects arrives as an array and is spread back into varargs when each view is called,
        // here and in ShowToast1Command.
        val command = ShowToast1Command(stringRes, objects)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(stringRes, *objects)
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
     * AddToEndSingleStrategy removes any earlier queued command of this class before adding the
     * new one, so a re-attaching view receives only the latest label.
     */
    inner class ShowVersionCommand(val versionText: String) : ViewCommand<TutorialView>("showVersion", AddToEndSingleStrategy::class.java) {

        override fun apply(view: TutorialView) {
            view.showVersion(versionText)
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so a debug message sent while no view is attached
     * is simply dropped.
     */
    inner class ShowDebugMessageCommand(val message: CharSequence, val throwable: Throwable?) : ViewCommand<TutorialView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.showDebugMessage(message, throwable)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the toast queued until some view has shown it; afterApply
     * then removes it, so later attaches do not repeat it.
     */
    inner class ShowToastCommand(val charSequence: CharSequence) : ViewCommand<TutorialView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.showToast(charSequence)
        }
    }

    /**
     * This command uses the same showToast name as ShowToastCommand; only the class name tells the
     * two overloads apart.
     */
    inner class ShowToast1Command(@StringRes val stringRes: Int, val objects: Array<out Any>) : ViewCommand<TutorialView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.showToast(stringRes, *objects)
        }

    }

    inner class CancelToastCommand : ViewCommand<TutorialView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.cancelToast()
        }

    }

    /**
     * Like the toast commands, keyboard and cancel commands run once on an attached view and are
     * then dropped from the queue.
     */
    inner class HideKeyboardCommand : ViewCommand<TutorialView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.hideKeyboard()
        }
    }

    /**
     * target is passed through unchanged, so its type is not checked here.
     */
    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<TutorialView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.showKeyboard(target)
        }

    }
}
