/*
 * Stands between the presenter and the real ManualEntranceView instances and records each call as
 * a command, so views that attach later can be brought up to date. Every override keeps the same
 * order: build a command carrying the arguments, hand it to mViewCommands.beforeApply, forward the
 * call to each attached view, then call afterApply. The strategy class passed to each command
 * decides how the queue keeps it: the four screen methods use AddToEndSingleStrategy, the debug
 * message uses SkipStrategy, and toasts and keyboard calls use OneExecutionStateStrategy.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.manual

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `ManualEntranceView$$State` : MvpViewState<ManualEntranceView>(), ManualEntranceView {

    override fun showDescriptionText(text: String) {
        val command = ShowDescriptionTextCommand(text)
        // The command is recorded before it is forwarded, so the queue reflects the call even when
        // no view is attached.
        mViewCommands.beforeApply(command)

        // forEach returns Unit, so the elvis return fires only when mViews is null or empty; in
        // that case afterApply is skipped and the command stays as beforeApply left it.
        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showDescriptionText(text)
        } ?: return

        // Runs only after every attached view has received the call, so the strategy can tidy the
        // queue.
        mViewCommands.afterApply(command)
    }

    override fun showCharactersRemaining(text: String) {
        val command = ShowCharactersRemainingCommand(text)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showCharactersRemaining(text)
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun showSubmitEnabled(enabled: Boolean) {
        val command = ShowSubmitEnabledCommand(enabled)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showSubmitEnabled(enabled)
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun applyMaxCodeLength(length: Int) {
        val command = ApplyMaxCodeLengthCommand(length)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.applyMaxCodeLength(length)
        } ?: return

        mViewCommands.afterApply(command)
    }

    // BaseView

    override fun showDebugMessage(message: CharSequence, throwable: Throwable?) {
        // Debug messages use SkipStrategy, so only views attached at the moment of the call see
        // them.
        val command = ShowDebugMessageCommand(message, throwable)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showDebugMessage(message, throwable)
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: CharSequence) {
        // With OneExecutionStateStrategy, a toast raised while no view is attached waits in the
        // queue because afterApply is skipped, and it runs once on the next view.
        val command = ShowToastCommand(message)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showToast(message)
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun showToast(@StringRes resId: Int, vararg args: Any) {
        // args is the vararg array itself; the command stores it and spreads it again with * when
        // replaying.
        val command = ShowToast1Command(resId, args)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showToast(resId, *args)
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun cancelToast() {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.cancelToast()
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.hideKeyboard()
        } ?: return

        mViewCommands.afterApply(command)
    }

    override fun showKeyboard(target: Any) {
        val command = ShowKeyboardCommand(target)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { !it.isEmpty() }?.forEach {
            it.showKeyboard(target)
        } ?: return

        mViewCommands.afterApply(command)
    }

    /* Commands */

    inner class ShowDescriptionTextCommand(val text: String) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::showDescriptionText.name, AddToEndSingleStrategy::class.java) {

        /**
         * Replays the stored text on a view that attaches or reattaches; the name passed to
         * ViewCommand is the tag the strategy uses to match earlier commands of the same method.
         */
        override fun apply(view: ManualEntranceView) {
            view.showDescriptionText(text)
        }

    }

    inner class ShowCharactersRemainingCommand(val text: String) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::showCharactersRemaining.name, AddToEndSingleStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showCharactersRemaining(text)
        }

    }

    inner class ShowSubmitEnabledCommand(val enabled: Boolean) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::showSubmitEnabled.name, AddToEndSingleStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showSubmitEnabled(enabled)
        }

    }


    inner class ApplyMaxCodeLengthCommand(val length: Int) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::applyMaxCodeLength.name, AddToEndSingleStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.applyMaxCodeLength(length)
        }

    }

    // BaseView

    inner class ShowDebugMessageCommand(val message: CharSequence, val throwable: Throwable?) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::showDebugMessage.name, SkipStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showDebugMessage(message, throwable)
        }

    }

    /**
     * Both showToast overloads use the literal tag showToast, so their commands share one tag.
     */
    inner class ShowToastCommand(val message: CharSequence) :
            ViewCommand<ManualEntranceView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showToast(message)
        }

    }

    inner class ShowToast1Command(@StringRes val resId: Int, val args: Array<out Any>) :
            ViewCommand<ManualEntranceView>("showToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showToast(resId, *args)
        }

    }

    /**
     * Carries no arguments, so apply only repeats the call.
     */
    inner class CancelToastCommand :
            ViewCommand<ManualEntranceView>(ManualEntranceView::cancelToast.name, OneExecutionStateStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.cancelToast()
        }

    }

    inner class HideKeyboardCommand :
            ViewCommand<ManualEntranceView>(ManualEntranceView::hideKeyboard.name, OneExecutionStateStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.hideKeyboard()
        }

    }

    /**
     * target is typed Any and passed through unchanged; what it must be is left to the view.
     */
    inner class ShowKeyboardCommand(val target: Any) :
            ViewCommand<ManualEntranceView>(ManualEntranceView::showKeyboard.name, OneExecutionStateStrategy::class.java) {

        override fun apply(view: ManualEntranceView) {
            view.showKeyboard(target)
        }

    }

}
