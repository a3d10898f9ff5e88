/*
 * Shows and hides the soft keyboard through InputMethodManager. The activity comes from a provider
 * function, so calls made after the owner has lost its activity simply return.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.ui.KeyboardView

/**
 * Opens and closes the soft keyboard for the owner's activity, read on each call.
 */
class KeyboardDelegate(private val activityProvider: () -> Activity?) : KeyboardView {

    override fun hideKeyboard() {
        val activity = activityProvider() ?: return
        // With nothing focused, any view of the window works, because only its window token is
        // used. The decor view is the fallback, and if there is no window the call returns.
        val focused = activity.currentFocus ?: activity.window?.decorView ?: return
        activity.inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * The target must be a View. The request is posted, so a view not yet in its window (as in
     * onViewCreated) gets the focus and the keyboard once it is attached.
     */
    override fun showKeyboard(target: Any) {
        // A target that is not a View is ignored without any error.
        val view = target as? View ?: return
        view.post {
            view.requestFocus()
            view.context.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * getSystemService returns Any, so the cast gives the typed manager that both methods need.
     */
    private val Context.inputMethodManager: InputMethodManager
        get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
