/*
 * Keeps track of the one dialog currently shown, so a screen can replace it or cancel it without
 * holding its own reference.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate

import android.app.Dialog
import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DialogView

/**
 * Keeps the dialog it shows, so at most one is open: showing another cancels the one before.
 */
class DialogDelegate : DialogView {

    private var dialog: Dialog? = null

    fun showDialog(dialog: Dialog) {
        // The earlier dialog is cancelled before the reference is replaced; otherwise it would
        // stay open with nothing left to close it.
        cancelDialog()
        this.dialog = dialog
        dialog.show()
    }

    override fun cancelDialog() {
        dialog?.cancel()
        // Clearing the reference makes a second cancelDialog call do nothing.
        dialog = null
    }
}
