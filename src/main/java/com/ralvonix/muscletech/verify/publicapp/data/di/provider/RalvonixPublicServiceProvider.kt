package com.ralvonix.muscletech.verify.publicapp.data.di.provider

import com.ralvonix.muscletech.verify.core.data.network.ServiceGenerator
import com.ralvonix.muscletech.verify.publicapp.data.network.service.RalvonixPublicService

import javax.inject.Inject
import javax.inject.Provider

class RalvonixPublicServiceProvider @Inject constructor(
  private val generator: ServiceGenerator
) : Provider<RalvonixPublicService> {

  /**
   * Each get() asks the generator again and caches nothing. RalvonixPublicService paths resolve
   * against this base URL: the system property label.server.url (ending in "/") when set.
   */
  override fun get(): RalvonixPublicService =
    generator.xmlService(System.getProperty("label.server.url") ?: "https://product-check.example/", RalvonixPublicService::class.java)
}
