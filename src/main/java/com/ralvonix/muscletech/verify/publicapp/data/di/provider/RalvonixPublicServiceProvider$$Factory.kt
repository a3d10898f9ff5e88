/*
 * Builds RalvonixPublicServiceProvider instances for Toothpick without reflection, resolving
 * ServiceGenerator from the requesting scope.
 */
package com.ralvonix.muscletech.verify.publicapp.data.di.provider

import com.ralvonix.muscletech.verify.core.data.network.ServiceGenerator

import toothpick.Factory
import toothpick.Scope

// Toothpick factory for RalvonixPublicServiceProvider
class `RalvonixPublicServiceProvider$$Factory` : Factory<RalvonixPublicServiceProvider> {

  /**
   * Each call builds a new provider, and the generator lookup uses the scope passed in, unchanged.
   */
  override fun createInstance(scope: Scope): RalvonixPublicServiceProvider {
    return RalvonixPublicServiceProvider(
      getTargetScope(scope).getInstance(ServiceGenerator::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
