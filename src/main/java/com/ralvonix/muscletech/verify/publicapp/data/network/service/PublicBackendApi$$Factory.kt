package com.ralvonix.muscletech.verify.publicapp.data.network.service

import toothpick.Factory
import toothpick.Scope

// Toothpick factory for PublicBackendApi
class `PublicBackendApi$$Factory` : Factory<PublicBackendApi> {

  /**
   * RalvonixPublicService comes from the requesting scope. Both flags below are false, so nothing is
   * scoped or a singleton.
   */
  override fun createInstance(scope: Scope): PublicBackendApi {
    return PublicBackendApi(
      getTargetScope(scope).getInstance(RalvonixPublicService::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
