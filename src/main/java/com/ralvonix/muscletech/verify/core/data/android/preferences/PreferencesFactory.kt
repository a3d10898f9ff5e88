/*
 * Toothpick factory that builds Preferences by resolving its Gson and Context from the scope it is
 * given.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import android.content.Context
import com.google.gson.Gson
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class `Preferences$$Factory` : Factory<Preferences> {

  /**
   * Both annotation flags are false, so Toothpick treats Preferences as unscoped and not as a
   * scope singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Creates a new Preferences on every call, with arguments in constructor order: Gson, then
   * Context.
   */
  override fun createInstance(scope: Scope): Preferences {
    val targetScope = getTargetScope( scope)
    return Preferences(
        targetScope.getInstance( Gson::class.java)
        
        , targetScope.getInstance( Context::class.java)
        
    )
  }

  override fun getTargetScope( scope: Scope): Scope {
    return scope
  }
}
