/*
 * Implements the core BackendApi by forwarding each product check to the Retrofit service, with
 * the query parameters passed through unchanged.
 */
package com.ralvonix.muscletech.verify.publicapp.data.network.service

import com.ralvonix.muscletech.verify.core.data.network.model.CheckProductResponse
import com.ralvonix.muscletech.verify.core.data.network.service.BackendApi

import io.reactivex.Single

import javax.inject.Inject

class PublicBackendApi @Inject constructor(
  private val publicService: RalvonixPublicService
) : BackendApi {

  override fun checkProduct(params: Map<String, String>): Single<CheckProductResponse> =
    publicService.checkProduct(params)
}
