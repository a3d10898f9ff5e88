/*
 * Declares a Retrofit call that sends the given query parameters and emits a CheckProductResponse
 * as an RxJava Single.
 */
package com.ralvonix.muscletech.verify.core.data.network.service

import com.ralvonix.muscletech.verify.core.data.network.model.CheckProductResponse
import io.reactivex.Single
import retrofit2.http.QueryMap

interface BackendApi {
    fun checkProduct(@QueryMap params: Map<String, String>): Single<CheckProductResponse>
}
