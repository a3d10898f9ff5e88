/*
 * Plays a frame animation by copying every frame and duration of an animation-list resource into
 * this drawable, keeping the source's one-shot flag, and setting itself on an image view before it
 * starts.
 */
package com.ralvonix.muscletech.verify.publicapp.presentation.widget

import android.graphics.drawable.AnimationDrawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.widget.ImageView

/**
 * Frame animation built from the frames of an animation-list drawable resource.
 */
class RalvonixAnimationDrawable : AnimationDrawable() {

    /**
     * Takes the frames and durations of the given animation-list, shows them in the image view and
     * starts playing.
     */
    fun animateRaw(@DrawableRes drawableRes: Int, imageView: ImageView) {
        // If the resource is not an animation-list, the cast fails with an exception.
        val source = ContextCompat.getDrawable(imageView.context, drawableRes) as AnimationDrawable
        // Frames are appended to any already held, so a second call on the same instance plays
        // both sets.
        for (i in 0 until source.numberOfFrames) {
            addFrame(source.getFrame(i), source.getDuration(i))
        }
        isOneShot = source.isOneShot
        imageView.setImageDrawable(this)
        start()
    }
}
