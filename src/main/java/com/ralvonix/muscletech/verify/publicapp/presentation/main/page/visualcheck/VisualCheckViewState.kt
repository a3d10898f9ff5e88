/*
 * Keeps a replayable log of commands for VisualCheckView and forwards each call to every attached
 * view. Each method wraps its arguments in a ViewCommand and passes it to
 * mViewCommands.beforeApply, so the command's strategy can queue it. It then delivers the call to
 * each view in mViews and finally calls afterApply. Each command class pairs a tag with a
 * strategy: the two control commands share the VisualCheck::controls tag, showQuestion keeps only
 * its latest call, debug messages are not queued, and toast and keyboard calls run once.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.main.page.visualcheck

import android.support.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.strategy.AddToEndSingleByTagStrategy

class `VisualCheckView$$State` : MvpViewState<VisualCheckView>(), VisualCheckView {
	override fun showChoiceButtons() {
		val command = ShowChoiceButtonsCommand()
		this.mViewCommands.beforeApply(command)
		// With no view attached, the method returns before afterApply, so whatever beforeApply
		// queued stays there for a view that attaches later.
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showChoiceButtons()
		}
		// afterApply runs only after every attached view has received the call; for the
		// one-execution commands, this is where they leave the queue.
		this.mViewCommands.afterApply(command)
	}

	override fun showSkipButton() {
		val command = ShowSkipButtonCommand()
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showSkipButton()
		}
		this.mViewCommands.afterApply(command)
	}

	override fun showQuestion(show: Boolean) {
		val command = ShowQuestionCommand(show)
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showQuestion(show)
		}
		this.mViewCommands.afterApply(command)
	}

	/**
	 * Debug messages use SkipStrategy, so a message sent with no view attached is lost rather than
	 * replayed.
	 */
	override fun showDebugMessage(sequence: CharSequence, e: Throwable?) {
		val command = ShowDebugMessageCommand(sequence, e)
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showDebugMessage(sequence, e)
		}
		this.mViewCommands.afterApply(command)
	}

	override fun showToast(sequence: CharSequence) {
		val command = ShowToastCommand(sequence)
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showToast(sequence)
		}
		this.mViewCommands.afterApply(command)
	}

	override fun showToast(@StringRes resId: Int, vararg args: Any) {
		// The vararg array is kept in the command and spread again on delivery and on replay.
		val command = ShowToast1Command(resId, args)
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showToast(resId, *args)
		}
		this.mViewCommands.afterApply(command)
	}

	override fun cancelToast() {
		val command = CancelToastCommand()
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.cancelToast()
		}
		this.mViewCommands.afterApply(command)
	}

	override fun hideKeyboard() {
		val command = HideKeyboardCommand()
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.hideKeyboard()
		}
		this.mViewCommands.afterApply(command)
	}

	override fun showKeyboard(target: Any) {
		val command = ShowKeyboardCommand(target)
		this.mViewCommands.beforeApply(command)
		if (this.mViews == null || this.mViews.isEmpty()) return
		for (view in this.mViews) {
			view.showKeyboard(target)
		}
		this.mViewCommands.afterApply(command)
	}

    /**
     * The tag is written out here as a literal, so it must stay equal to
     * VisualCheckView.CONTROLS_TAG for both control commands to share it.
     */
    inner class ShowChoiceButtonsCommand :
        ViewCommand<VisualCheckView>("VisualCheck::controls", AddToEndSingleByTagStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showChoiceButtons()
        }
    }

    inner class ShowSkipButtonCommand :
        ViewCommand<VisualCheckView>("VisualCheck::controls", AddToEndSingleByTagStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showSkipButton()
        }
    }

    /**
     * With AddToEndSingleStrategy, a new showQuestion command replaces the earlier one. For
     * example, calls with true and then false replay only false to a re-attached view.
     */
    inner class ShowQuestionCommand(val show: Boolean) :
        ViewCommand<VisualCheckView>("showQuestion", AddToEndSingleStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showQuestion(show)
        }
    }

    inner class ShowDebugMessageCommand(val sequence: CharSequence, val e: Throwable?) :
        ViewCommand<VisualCheckView>("showDebugMessage", SkipStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showDebugMessage(sequence, e)
        }
    }

    /**
     * Both toast overloads use the showToast tag and run once, so a toast shown while a view is
     * attached is not replayed after re-attachment.
     */
    inner class ShowToastCommand(val sequence: CharSequence) :
        ViewCommand<VisualCheckView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showToast(sequence)
        }
    }

    inner class ShowToast1Command(@StringRes val resId: Int, val args: Array<out Any>) :
        ViewCommand<VisualCheckView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showToast(resId, *args)
        }
    }

    inner class CancelToastCommand :
        ViewCommand<VisualCheckView>("cancelToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.cancelToast()
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<VisualCheckView>("hideKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.hideKeyboard()
        }
    }

    inner class ShowKeyboardCommand(val target: Any) :
        ViewCommand<VisualCheckView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: VisualCheckView) {
            view.showKeyboard(target)
        }
    }
}
