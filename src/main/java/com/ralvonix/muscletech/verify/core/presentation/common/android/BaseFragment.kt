/*
 * Base fragment that ties Moxy's delegate to the fragment lifecycle and decides when its
 * presenters end. Lifecycle calls forward to mvpDelegate in the same pattern as BaseActivity:
 * attach on start and resume, detach on save, stop and view destroy. onDestroy then keeps or
 * destroys the presenters, based on mvpStateSaved, the activity's isFinishing, and the removing
 * flags up the parent chain. BaseView calls go to the toast, keyboard and debug helpers.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.android

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DebugDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.DialogDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.KeyboardDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate.ToastDelegate
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.BaseView
import com.ralvonix.muscletech.verify.core.presentation.common.navigation.point.NavPointProvider
import com.ralvonix.muscletech.verify.core.util.logger
import org.slf4j.Logger

/**
 * Base screen: a fragment of a BaseActivity with the layout getLayoutIdRes() names, and Moxy MVP.
 */
abstract class BaseFragment : Fragment(), BaseView, NavPointProvider {

    val log: Logger by logger()

    @LayoutRes
    abstract fun getLayoutIdRes(): Int

    /**
     * The activity this fragment is attached to; throws while it is not attached.
     */
    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    val mvpDelegate: MvpDelegate<out BaseFragment> by lazy { MvpDelegate(this) }

    val dialogDelegate = DialogDelegate()
    /**
     * The lambdas read context and activity at call time, so they give null while the fragment is
     * detached.
     */
    val toastDelegate = ToastDelegate { context }
    val keyboardDelegate = KeyboardDelegate { activity }
    val debugDelegate: DebugDelegate by lazy { DebugDelegate(toastDelegate, log) }

    /**
     * Set between onSaveInstanceState and the next start, when a destroy does not end the screen.
     */
    private var mvpStateSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. The saved bundle lets Moxy find presenters kept across
        // recreation.
        mvpDelegate.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getLayoutIdRes(), container, false)

    /**
     * The fragment's view; throws when called outside onViewCreated to onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    override fun onStart() {
        super.onStart()
        // A new start clears the flag, so a later destroy is judged again by the checks in
        // onDestroy.
        mvpStateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpStateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records that a destroy from here on may be followed by a restore.
        mvpStateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views go away here, but presenters stay; they can end only in onDestroy.
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    /**
     * The presenters end with the screen: when the activity finishes, or when this fragment or a
     * parent is removed, but not when it is destroyed only to be restored.
     */
    override fun onDestroy() {
        super.onDestroy()

        // The activity is finishing, so the presenters end whatever the other flags say.
        if (activity?.isFinishing == true) {
            mvpDelegate.onDestroy()
            return
        }

        // Rotation example: onSaveInstanceState set the flag, so this destroy keeps the presenters
        // for the restored fragment. The flag is reset for next time.
        if (mvpStateSaved) {
            mvpStateSaved = false
            return
        }

        // Walks up the parentFragment chain until it finds a removing parent or reaches the top.
        // Example: a child of a fragment being replaced has isRemoving false, but its parent's is
        // true, so the child's presenters end.
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        // If neither this fragment nor any parent is removing, the presenters are kept.
        if (isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    /*
     * BaseView
     */

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) = debugDelegate.showDebugMessage(comment, error)

    /**
     * BaseView calls go straight to the delegates declared above.
     */
    override fun showToast(text: CharSequence) = toastDelegate.showToast(text)

    override fun showToast(@StringRes stringId: Int, vararg args: Any) = toastDelegate.showToast(stringId, *args)

    override fun cancelToast() = toastDelegate.cancelToast()

    override fun hideKeyboard() = keyboardDelegate.hideKeyboard()

    override fun showKeyboard(target: Any) = keyboardDelegate.showKeyboard(target)
}
