/*
 * Extension helpers for View visibility, layout inflation, toasts and fragment lookup by container
 * id; the vararg visibility helpers skip null entries.
 */
package com.ralvonix.muscletech.verify.core.presentation.common.ext

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

fun View.show() { visibility = View.VISIBLE }
fun View.show(visible: Boolean) = if (visible) show() else hide()
/**
 * INVISIBLE keeps the view's layout space; hide uses GONE and frees it.
 */
fun View.dissolve() { visibility = View.INVISIBLE }
fun View.hide() { visibility = View.GONE }

fun showViews(vararg views: View?) {
    views.forEach { it?.show() }
}

fun dissolveViews(vararg views: View?) {
    views.forEach { it?.dissolve() }
}

fun hideViews(vararg views: View?) {
    views.forEach { it?.hide() }
}

/**
 * This group is the parent for layout params; by default the inflated view stays unattached.
 */
fun ViewGroup.inflateChild(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    context.inflater.inflate(layoutId, this, attachToRoot)

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, message, duration).apply { show() }

/**
 * Null if the container holds no fragment; erased T cannot reject other Fragment subtypes.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> FragmentActivity.findFragmentByContainer(container: ViewGroup): T? =
    supportFragmentManager.findFragmentById(container.id) as? T
