/*
 * Base for an MVP view that drives one part of a screen, given by its root view, inside a hosting
 * fragment. It owns an MvpDelegate that is made lazily and attached as a child of a parent
 * delegate, which is the fragment's by default. Keyboard and toast calls go to the fragment's
 * delegates, dialog cancelling goes to the dialog delegate, and debug messages go through a lazily
 * built DebugDelegate. Callers need to invoke onCreate so that the child delegate gets created.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android

import android.support.annotation.StringRes
import android.view.View
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DebugDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DialogDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.KeyboardDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.ToastDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DialogView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.ToastView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.ui.KeyboardView
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.optionalLazy
import org.slf4j.Logger

/**
 * Base class for ViewPart with MVP
 * Fragment is needed for dialogs
 */
abstract class BasePartMvpComponent(open val root: View, open val fragment: BaseFragment,
                                    private val parentDelegate: MvpDelegate<*> = fragment.mvpDelegate,
                                    private val dialogDelegate: DialogDelegate = fragment.dialogDelegate,
                                    private val keyboardDelegate: KeyboardDelegate = fragment.keyboardDelegate,
                                    private val toastDelegate: ToastDelegate = fragment.toastDelegate)
    : BaseView,
      DialogView,
      KeyboardView by keyboardDelegate,
      ToastView by toastDelegate {

    /**
     * Logger from the logger() delegate, which is also handed to DebugDelegate.
     */
    val log: Logger by logger()

    /**
     * Built on the first debug message, and given the same toast delegate that the showToast
     * overrides use.
     */
    val debugDelegate: DebugDelegate by lazy { DebugDelegate(toastDelegate, log) }

    /**
     * Created on first access, which in the normal flow is the call in onCreate, with this
     * component as the view.
     */
    private var mvpDelegate: MvpDelegate<BasePartMvpComponent> by optionalLazy {
        MvpDelegate(this).apply {
            // The tag is the runtime subclass's simple name, not BasePartMvpComponent, so each
            // concrete part class is keyed separately under the parent delegate.
            setParentDelegate(parentDelegate,
                    javaClass.simpleName)
        }
    }

    /**
     * Subclasses that override this need to call super, or the child delegate is never created or
     * started.
     */
    open fun onCreate() {
        mvpDelegate.onCreate()
    }

    /**
     * Messages
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) = debugDelegate.showDebugMessage(comment, error)

    /** Cancel any dialog  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun cancelDialog() = dialogDelegate.cancelDialog()

    /** Cancel toast  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun cancelToast() = toastDelegate.cancelToast()

    /** Hide soft keyboard  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun hideKeyboard() = keyboardDelegate.hideKeyboard()

    /** Show soft keyboard for the specified view  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showKeyboard(target: Any) = keyboardDelegate.showKeyboard(target)

    /** Show toast for the argument  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showToast(@StringRes stringId: Int, vararg args: Any) = toastDelegate.showToast(stringId, *args)

    /** Show toast for the argument  */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun showToast(text: CharSequence) = toastDelegate.showToast(text)
}
