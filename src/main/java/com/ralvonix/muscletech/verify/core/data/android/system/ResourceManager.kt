/*
 * Wraps an injected Context to load strings, plurals, drawables, bitmaps, colours and resource
 * ids, so callers can fetch resources without holding a Context themselves.
 */
package com.ralvonix.muscletech.verify.core.data.android.system

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.PluralsRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat

import javax.inject.Inject

class ResourceManager @Inject constructor(private val context: Context) {

    private val resources = context.resources
    private val packageName = context.applicationContext.packageName

    /**
     * With no args the string is returned unformatted, so a literal % in it is left alone; any
     * args go through format substitution.
     */
    fun getString(@StringRes stringId: Int, vararg args: Any? = emptyArray()): String = when {
        args.isEmpty() -> resources.getString(stringId)
        else -> resources.getString(stringId, *args)
    }

    /**
     * Here and in getBitmap, !! turns a null result into a NullPointerException instead of
     * returning null.
     */
    fun getDrawable(@DrawableRes drawableId: Int): Drawable = ContextCompat.getDrawable(context, drawableId)!!

    fun getBitmap(@DrawableRes drawableId: Int): Bitmap = BitmapFactory.decodeResource(resources, drawableId)!!

    fun getPlural(@PluralsRes pluralId: Int, quantity: Int, vararg args: Any? = emptyArray()): String = when {
        args.isEmpty() -> resources.getQuantityString(pluralId, quantity)
        else -> resources.getQuantityString(pluralId, quantity, *args)
    }

    @ColorInt
    fun getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)

    /**
     * Looks names up in the application's package and returns 0 when no resource matches.
     */
    fun getIdentifier(name: String, resourceType: String): Int {
        return resources.getIdentifier(name, resourceType, packageName)
    }
}
