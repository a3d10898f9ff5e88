/*
 * Gives a part of an activity the same view interfaces as a screen. ToastView is delegated to
 * toastDelegate by Kotlin interface delegation, and DebugView goes through a lazy DebugDelegate.
 * Presenters come from a delegate that is created on first use and nested under parentDelegate. By
 * default both helpers come from the activity, but others can be passed in.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android

import com.arellomobile.mvp.MvpDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DebugDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.ToastDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DebugView
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.ToastView
import com.ralvonix.muscletech.verify.core.util.logger
import com.ralvonix.muscletech.verify.core.util.optionalLazy
import org.slf4j.Logger

/**
 * Base class for a part of an activity with MVP, such as its toolbar. Its presenters are tied to
 * the activity's MVP state; messages go through the activity's toast delegate.
 */
abstract class BaseMvpComponent(val activity: BaseActivity,
                                private val parentDelegate: MvpDelegate<*> = activity.mvpDelegate,
                                private val toastDelegate: ToastDelegate = activity.toastDelegate)
    : DebugView,
      ToastView by toastDelegate {

    val log: Logger by logger()

    /**
     * Lazy, so it is built on the first debug message, on top of the same toastDelegate.
     */
    val debugDelegate: DebugDelegate by lazy { DebugDelegate(toastDelegate, log) }

    /**
     * Child of the activity's delegate, tagged with this class's simple name; the activity's
     * delegate attaches and detaches it with its own views.
     */
    private var mvpDelegate: MvpDelegate<BaseMvpComponent> by optionalLazy {
        // The tag is the simple class name, so every instance of one component class under the
        // same parent gets the same tag.
        MvpDelegate(this).apply {
            setParentDelegate(parentDelegate,
                    this@BaseMvpComponent.javaClass.simpleName)
        }
    }

    /**
     * The owner calls this, after the activity's onCreate, for the presenters to be created.
     * Overrides should call super.
     */
    open fun onCreate() {
        mvpDelegate.onCreate()
    }

    /**
     * Goes through debugDelegate, which shows its message through the same toastDelegate.
     */
    override fun showDebugMessage(comment: CharSequence, error: Throwable?) = debugDelegate.showDebugMessage(comment, error)
}
