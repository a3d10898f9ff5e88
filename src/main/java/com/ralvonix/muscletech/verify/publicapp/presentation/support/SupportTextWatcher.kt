/*
 * Adapts Android's TextWatcher to one lambda. The before-change and on-change hooks do nothing,
 * and afterTextChanged passes the edited text, which may be null, to the callback.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.support

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands only the changed text to the given callback.
 */
class SupportTextWatcher(private val afterChanged: (Editable?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        afterChanged(s)
    }
}
