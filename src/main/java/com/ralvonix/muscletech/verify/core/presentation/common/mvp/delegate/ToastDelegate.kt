/*
 * Shows toasts with a context from the owner, keeping the last toast so a new one replaces it
 * instead of queueing behind it.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast
import com.ralvonix.muscletech.verify.core.presentation.common.ext.toast
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.ToastView

/**
 * Shows one toast at a time: a new toast cancels the one shown before. The context is read on each
 * call, so nothing is shown while the owner has none.
 */
class ToastDelegate(private val contextProvider: () -> Context?) : ToastView {

    private var toast: Toast? = null

    override fun showToast(text: CharSequence) {
        // The context is checked before anything is cancelled, so without a context the toast on
        // screen stays.
        val context = contextProvider() ?: return
        cancelToast()
        toast = context.toast(text)
    }

    /**
     * The resource is formatted like getString, for example a "%1$d items" string with args 3
     * gives "3 items". The result goes through the text overload, so the one-toast rule applies.
     */
    override fun showToast(@StringRes stringId: Int, vararg args: Any) {
        val context = contextProvider() ?: return
        showToast(context.getString(stringId, *args))
    }

    override fun cancelToast() {
        // Clearing the reference makes repeated cancels do nothing.
        toast?.cancel()
        toast = null
    }
}
