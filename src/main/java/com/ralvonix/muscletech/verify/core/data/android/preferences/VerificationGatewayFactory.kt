/*
 * Toothpick factory that builds VerificationGateway with the Preferences found in the given scope.
 */
package com.ralvonix.muscletech.verify.core.data.android.preferences

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class `VerificationGateway$$Factory` : Factory<VerificationGateway> {

  /**
   * Neither annotation flag is set, so each createInstance call returns a new, unscoped gateway.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): VerificationGateway {
    val targetScope = getTargetScope( scope)
    return VerificationGateway(
      
        targetScope.getInstance( Preferences::class.java)
        
    )
  }

  /**
   * Returns the passed scope itself.
   */
  override fun getTargetScope( scope: Scope): Scope {
    return scope
  }
}
