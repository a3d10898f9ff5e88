/*
 * Declares the Retrofit GET call used for product checks.
 */
package com.ralvonix.muscletech.verify.publicapp.data.network.service

import com.ralvonix.muscletech.verify.core.data.network.model.CheckProductResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RalvonixPublicService {

  /**
   * Each map entry becomes a query parameter on the relative path public-app.aspx.
   */
  @GET("public-app.aspx")
  fun checkProduct(@QueryMap params: Map<String, String>): Single<CheckProductResponse>
}
