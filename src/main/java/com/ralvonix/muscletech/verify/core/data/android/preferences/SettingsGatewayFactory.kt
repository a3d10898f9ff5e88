/*
 * Toothpick factory for SettingsGateway that takes SchedulersProvider and Preferences from the
 * supplied scope.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class `SettingsGateway$$Factory` : Factory<SettingsGateway> {

  /**
   * No scope annotation and no singleton flag, so the gateway is not tied to a scope, and each
   * createInstance call builds a new one.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): SettingsGateway {
    val targetScope = getTargetScope( scope)
    return SettingsGateway(
      
        targetScope.getInstance( SchedulersProvider::class.java)
        ,
        targetScope.getInstance( Preferences::class.java)
        
    )
  }

  /**
   * Dependencies resolve from the caller's scope unchanged.
   */
  override fun getTargetScope( scope: Scope): Scope {
    return scope
  }
}
