/*
 * Groups the four anim resources a screen transition needs and offers the two presets the app
 * uses.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.navigation

import android.support.annotation.AnimRes
import com.ralvonix.muscletech.verify.core.R

/**
 * The four animations of a fragment transaction, in setCustomAnimations order.
 */
data class AnimationDescriptor(
		@AnimRes val enter: Int,
		@AnimRes val exit: Int,
		@AnimRes val popEnter: Int,
		@AnimRes val popExit: Int
) {
	/**
	 * The presets are shared values, and a data class cannot be changed, so sharing them is fine.
	 */
	companion object {
		/**
		 * The new screen slides in from the bottom and slides back down when popped; the screen
		 * under it fades.
		 */
		val FROM_BOTTOM = AnimationDescriptor(
				R.anim.core_slide_in_bottom,
				R.anim.core_fade_out,
				R.anim.core_fade_in,
				R.anim.core_slide_out_bottom
		)

		/**
		 * Fade in and fade out are used both when a screen is opened and when it is popped.
		 */
		val FADE = AnimationDescriptor(
				R.anim.core_fade_in,
				R.anim.core_fade_out,
				R.anim.core_fade_in,
				R.anim.core_fade_out
		)
	}
}
