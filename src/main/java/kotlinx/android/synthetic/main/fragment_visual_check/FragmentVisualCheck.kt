/*
 * Typed accessors for the visual-check layout: the hologram image, the yes, no and skip buttons
 * and a second description text. Each is looked up by id in the fragment's view on every read and
 * fails while that view is null.
 */
package kotlinx.android.synthetic.main.fragment_visual_check

import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.widget.TextView

import com.ralvonix.muscletech.verify.publicapp.R

/*
 * Views of layout fragment_visual_check, looked up in the fragment's view as the Kotlin Android
 * Extensions plugin would give them (that plugin is not part of this build).
 */

val Fragment.hologramImage: AppCompatImageView get() = view!!.findViewById(R.id.hologramImage)

val Fragment.buttonYes: TextView get() = view!!.findViewById(R.id.buttonYes)

val Fragment.buttonNo: TextView get() = view!!.findViewById(R.id.buttonNo)

val Fragment.buttonSkip: TextView get() = view!!.findViewById(R.id.buttonSkip)

val Fragment.descriptionText2: TextView get() = view!!.findViewById(R.id.descriptionText2)
