/*
 * Extension properties that give a fragment typed access to the manual-entry layout's views by id.
 * Every read searches the view tree again and throws if the fragment currently has no view.
 */
package kotlinx.android.synthetic.main.fragment_manual_entrance

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.TextView

import com.ralvonix.muscletech.verify.publicapp.R

/*
 * Views of layout fragment_manual_entrance, looked up in the fragment's view as the Kotlin Android
 * Extensions plugin would give them (that plugin is not part of this build).
 */

val Fragment.codeInput: EditText get() = view!!.findViewById(R.id.codeInput)

val Fragment.buttonSubmit: TextView get() = view!!.findViewById(R.id.buttonSubmit)

val Fragment.descriptionText: TextView get() = view!!.findViewById(R.id.descriptionText)

val Fragment.counterText: TextView get() = view!!.findViewById(R.id.counterText)
