/*
 * Writes a debug message to the log and shows the same text as a toast through the shared
 * ToastDelegate.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.mvp.delegate

import com.ralvonix.muscletech.verify.core.presentation.common.mvp.view.message.DebugView
import org.slf4j.Logger

/**
 * Logs each debug message with its error and shows the message as a toast.
 */
class DebugDelegate(
        private val toastDelegate: ToastDelegate,
        private val log: Logger
) : DebugView {

    override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
        log.debug(comment.toString(), error)
        // If the ToastDelegate has no context, no toast appears, but the log line has still been
        // written.
        toastDelegate.showToast(comment)
    }
}
