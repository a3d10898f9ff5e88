/*
 * Records each ToolbarView call as a Moxy command and forwards it to every attached view. Every
 * override follows the same order: it builds a command, passes it to mViewCommands.beforeApply so
 * the strategy can queue it, calls the method on each view, then calls afterApply. Inner command
 * classes replay the call through apply when views are restored from the queue. Toolbar state uses
 * AddToEndSingleStrategy, debug messages use SkipStrategy and toasts use
 * OneExecutionStateStrategy, so each kind of call survives view detachment differently.
 */
package com.ralvonix.muscletech.verify.core.presentation.part

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.ralvonix.muscletech.verify.core.domain.navigation.toolbar.model.MenuDescriptor

class `ToolbarView$$State` : MvpViewState<ToolbarView>(), ToolbarView {

    override fun showHomeAsUp(display: Boolean)
    {
        val command = ShowHomeAsUpCommand(display)
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached yet.
        mViewCommands.beforeApply(command)

        // With no views, the method returns before afterApply; under OneExecutionStateStrategy
        // this leaves a toast command queued until a view attaches.
        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews)
        {
            view.showHomeAsUp(display)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag "showHomeAsUp" is how AddToEndSingleStrategy finds and replaces the earlier command
     * of this method, so two calls leave only the second queued.
     */
    inner class ShowHomeAsUpCommand constructor( val display:Boolean):
    ViewCommand<ToolbarView>("showHomeAsUp", AddToEndSingleStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.showHomeAsUp( display )
        }
    }

    override fun showMenuItems(items: List<MenuDescriptor>)
    {
        // The list itself is kept in the command and replayed later.
        val command = ShowMenuItemsCommand(items)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews)
        {
            view.showMenuItems(items)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowMenuItemsCommand constructor(val items:List<MenuDescriptor>):
    ViewCommand<ToolbarView>("showMenuItems", AddToEndSingleStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.showMenuItems(items)
        }
    }

    /**
     * SkipStrategy neither queues nor removes this command, so with no attached view the debug
     * message is lost.
     */
    override fun showDebugMessage(comment: CharSequence,
                                  error: Throwable?)
    {
        val command = ShowDebugMessageCommand(comment, error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews)
        {
            view.showDebugMessage(comment, error)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowDebugMessageCommand constructor(val comment:CharSequence, val error:Throwable?) :ViewCommand<ToolbarView>("showDebugMessage", SkipStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.showDebugMessage(comment, error)
        }
    }

    override fun showToast(text: CharSequence)
    {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews)
        {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both toast commands share the tag "showToast", but OneExecutionStateStrategy does not look
     * at tags and keeps both.
     */
    inner class ShowToastCommand constructor(val text:CharSequence):ViewCommand<ToolbarView>("showToast", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.showToast(text)
        }
    }

    override fun showToast( @StringRes stringId:Int, vararg args: Any)
    {
        // args arrives here as an array and is stored as one. The spread operator at each call
        // site turns it back into vararg arguments.
        val command = ShowToast1Command( stringId, args )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews) {
            view.showToast( stringId, *args )
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowToast1Command constructor(@StringRes val stringId:Int, val args: Array<out Any>):ViewCommand<ToolbarView>("showToast", OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.showToast( stringId, *args )
        }
    }

    /**
     * The cancel request goes through the same queue as toasts, so a cancel sent while detached
     * still runs on the next attached view.
     */
    override fun cancelToast()
    {
        val command = CancelToastCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty())
        {
            return
        }

        for (view in mViews)
        {
            view.cancelToast()
        }

        mViewCommands.afterApply(command)
    }

    inner class CancelToastCommand : ViewCommand<ToolbarView>("cancelToast",
                                                              OneExecutionStateStrategy::class.java)
    {
        override fun apply(view: ToolbarView)
        {
            view.cancelToast()
        }
    }
}
