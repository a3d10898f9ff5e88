/*
 * Records each DigitalCheckView call as a command object and forwards it to the views that are
 * attached, so a view that attaches later can be brought up to date by replaying stored commands.
 * Every override follows the same order: build the command, pass it to mViewCommands.beforeApply,
 * call every attached view, then call afterApply. The command's strategy decides what is kept.
 * AddToEndSingleStrategy keeps only the newest command per tag, OneExecutionStateStrategy keeps a
 * command until it has run once, and SkipStrategy keeps nothing. The nested command classes hold
 * the arguments needed to repeat each call.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.digitalcheck

import android.graphics.Rect
import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `DigitalCheckView$$State` : MvpViewState<DigitalCheckView>(), DigitalCheckView {
    override fun showRect(rect: Rect?, show: Boolean) {
        val command = ShowRectCommand(rect, show)
        // beforeApply runs before any view is touched, so the strategy queues the command even
        // when no view is attached. Under AddToEndSingleStrategy this also drops the earlier
        // showRect command with the same tag.
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply. A OneExecutionStateStrategy
        // command therefore stays queued and runs when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showRect(rect, show)
        }

        // afterApply lets the strategy finish with the delivered command, for example by removing
        // a one-shot command so the next attach does not replay it.
        mViewCommands.afterApply(command)
    }

    override fun enableFlash(enable: Boolean) {
        val command = EnableFlashCommand(enable)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.enableFlash(enable)
        }

        mViewCommands.afterApply(command)
    }

    override fun showTiltView(show: Boolean) {
        val command = ShowTiltViewCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTiltView(show)
        }

        mViewCommands.afterApply(command)
    }

    override fun setAutoFocusArea(rect: Rect) {
        // A focus area set while no view is attached is delivered on the next attach and then
        // dropped, rather than replayed on every later attach.
        val command = SetAutoFocusAreaCommand(rect)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAutoFocusArea(rect)
        }

        mViewCommands.afterApply(command)
    }

    override fun forceAutoFocus() {
        val command = ForceAutoFocusCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.forceAutoFocus()
        }

        mViewCommands.afterApply(command)
    }

    override fun showTimer(show: Boolean, timerText: String) {
        val command = ShowTimerCommand(show, timerText)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTimer(show, timerText)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This method and the ones below it implement BaseView. SkipStrategy means the debug message
     * reaches only the views attached at this moment and is not stored for views that attach
     * later.
     */
    override fun showDebugMessage(message: CharSequence, error: Throwable?) {
        val command = ShowDebugMessageCommand(message, error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDebugMessage(message, error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: CharSequence) {
        val command = ShowToastCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(res: Int, vararg arguments: Any) {
        // The vararg array is kept inside the command so the same format arguments can be spread
        // again when the command is replayed.
        val command = ShowToast1Command(res, arguments)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(res, *arguments)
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
     * Each command class stores the call's arguments along with a tag naming the method. apply
     * repeats that call on one view during replay.
     */
    inner class ShowKeyboardCommand(val target: Any) : ViewCommand<DigitalCheckView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showKeyboard(target)
        }
    }

    inner class HideKeyboardCommand : ViewCommand<DigitalCheckView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.hideKeyboard()
        }
    }

    inner class CancelToastCommand : ViewCommand<DigitalCheckView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.cancelToast()
        }
    }

    /**
     * This class shares the tag "showToast" with ShowToastCommand. The 1 suffix separates the
     * string-resource overload from the CharSequence overload.
     */
    inner class ShowToast1Command(@param:StringRes val res: Int,
                                  val arguments: Array<out Any>) : ViewCommand<DigitalCheckView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showToast(res, *arguments)
        }
    }

    inner class ShowToastCommand(val message: CharSequence) : ViewCommand<DigitalCheckView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showToast(message)
        }
    }

    inner class ShowDebugMessageCommand(val message: CharSequence,
                                        val error: Throwable?) : ViewCommand<DigitalCheckView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showDebugMessage(message, error)
        }
    }

    /**
     * Under AddToEndSingleStrategy only the newest timer state survives, so a reattaching view
     * receives the last show flag and text, not every earlier update.
     */
    inner class ShowTimerCommand(val show: Boolean,
                                 val timerText: String) : ViewCommand<DigitalCheckView>("showTimer", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showTimer(show, timerText)
        }
    }

    inner class ForceAutoFocusCommand : ViewCommand<DigitalCheckView>("forceAutoFocus", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.forceAutoFocus()
        }
    }

    inner class SetAutoFocusAreaCommand(val rect: Rect) : ViewCommand<DigitalCheckView>("setAutoFocusArea", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.setAutoFocusArea(rect)
        }
    }

    inner class ShowTiltViewCommand(val show: Boolean) : ViewCommand<DigitalCheckView>("showTiltView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showTiltView(show)
        }
    }

    inner class EnableFlashCommand(val enable: Boolean) : ViewCommand<DigitalCheckView>("enableFlash", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.enableFlash(enable)
        }
    }

    /**
     * rect may be null. It is stored as given and passed unchanged to the view on replay.
     */
    inner class ShowRectCommand(val rect: Rect?,
                                val show: Boolean) : ViewCommand<DigitalCheckView>("showRect", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DigitalCheckView) {
            mvpView.showRect(rect, show)
        }
    }
}
