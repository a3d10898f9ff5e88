/*
 * Implements HologramView as a Moxy view state placed between the presenter and its attached
 * views. Each call wraps its arguments in a command and hands it to the command queue. It then
 * forwards the call to every attached view and finally reports the command as applied. Each
 * command's strategy decides what the queue keeps for views that attach later: the latest image
 * only, toast and keyboard calls until delivered once, and debug messages not at all.
 */
package com.ralvonix.muscletech.verify.core.presentation.hologram

import android.graphics.Bitmap
import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `HologramView$$State` : MvpViewState<HologramView>(), HologramView {

    /*
     * Delegate methods
     */

    override fun applyImage(bitmap: Bitmap) {
        val command = ApplyImageCommand(bitmap)
        // The command is queued before delivery so a view that attaches later can still receive
        // it; with AddToEndSingleStrategy any earlier applyImage command is dropped, leaving only
        // the newest bitmap.
        mViewCommands.beforeApply(command)
        // With no view attached the call stops here and never reaches afterApply, so the command
        // stays queued and is replayed when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.applyImage(bitmap)
        }

        // AddToEndSingleStrategy does nothing here, so the image stays queued and a reattached
        // view gets it again.
        mViewCommands.afterApply(command)
    }

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        // SkipStrategy means the queue never keeps this command, so a debug message sent while no
        // view is attached is lost.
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

    override fun showToast(text: CharSequence) {
        val command = ShowToastCommand(text)

        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showToast(text)
        }

        // OneExecutionStateStrategy removes the command here, after it reached the views, so a
        // toast shown once is not replayed.
        mViewCommands.afterApply(command)
    }

    override fun showToast(@StringRes stringId: Int, vararg args: Any) {
        // The vararg array is kept in the command and spread again when the command is replayed.
        val command = ShowToast1Command(stringId, args)

        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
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

    /*
     * Commands
     */

    inner class ApplyImageCommand internal constructor(val bitmap: Bitmap) : ViewCommand<HologramView>("applyImage", AddToEndSingleStrategy::class.java) {

        /**
         * Runs when the queue replays this command to a newly attached view.
         */
        override fun apply(view: HologramView) {
            view.applyImage(bitmap)
        }
    }

    inner class ShowDebugMessageCommand internal constructor(val comment: CharSequence, val error: Throwable?) : ViewCommand<HologramView>("showDebugMessage", SkipStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.showDebugMessage(comment, error)
        }
    }

    inner class ShowToastCommand internal constructor(val text: CharSequence) : ViewCommand<HologramView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.showToast(text)
        }
    }

    /**
     * This is a separate class for the resource-id overload of showToast, though it uses the same
     * "showToast" tag.
     */
    inner class ShowToast1Command internal constructor(@StringRes val stringId: Int, val args: Array<out Any>) : ViewCommand<HologramView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.showToast(stringId, *args)
        }
    }

    inner class CancelToastCommand internal constructor() : ViewCommand<HologramView>("cancelToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.cancelToast()
        }
    }

    inner class HideKeyboardCommand internal constructor() : ViewCommand<HologramView>("hideKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.hideKeyboard()
        }
    }

    inner class ShowKeyboardCommand internal constructor(val target: Any) : ViewCommand<HologramView>("showKeyboard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: HologramView) {
            view.showKeyboard(target)
        }
    }
}
