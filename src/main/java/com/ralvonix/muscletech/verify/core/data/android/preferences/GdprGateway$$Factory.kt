/*
 * Toothpick factory for GdprGateway. Both scope flags are false, so no instance is cached, and the
 * target scope is the one that asked.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class `GdprGateway$$Factory` : Factory<GdprGateway> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Each request constructs a new GdprGateway over the IPreferences of the given scope.
   */
  override fun createInstance(scope: Scope): GdprGateway {
    val targetScope = getTargetScope( scope)
    return GdprGateway(
        targetScope.getInstance( IPreferences::class.java)
    )
  }

  override fun getTargetScope( scope: Scope): Scope {
    // So IPreferences must be reachable from the scope that requested the gateway.
    return scope
  }
}
