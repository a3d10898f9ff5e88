/*
 * Creates Retrofit service implementations for XML endpoints. One lazily built Retrofit.Builder
 * holds the OkHttp client, the TikXml converter and an RxJava2 call adapter that subscribes calls
 * on the io scheduler. xmlService sets a base URL on that builder and creates the interface proxy.
 */
package com.ralvonix.muscletech.verify.core.data.network

import com.ralvonix.muscletech.verify.core.data.android.scheduler.SchedulersProvider
import com.ralvonix.muscletech.verify.core.util.logger
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ServiceGenerator @Inject constructor(private val schedulersProvider: SchedulersProvider,
                                           private val tikXml: TikXml) {

  private val log by logger("Retrofit")

  /**
   * Built once on first use and shared, so every xmlService call reuses the same builder and HTTP
   * client; baseUrl is set on this shared builder before each build.
   */
  private val xmlServiceFactory by lazy {
    createServiceFactory(createHttpClient())
        .addConverterFactory(TikXmlConverterFactory.create(tikXml))
  }

  fun <T : Any> xmlService(endpoint: String, restApiService: Class<T>): T {
    return implementService(xmlServiceFactory ,endpoint, restApiService)
  }

  private fun <T : Any, Factory : Retrofit.Builder> implementService(factory: Factory, endpoint: String, restApiService: Class<T>): T {
    return factory.baseUrl(endpoint).build().create(restApiService)
  }

  private val loggingInterceptor by lazy {
    val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
      log.debug(it)
    })
    // BODY level logs headers and full request and response bodies through the "Retrofit" logger
    // at debug level.
    interceptor.level = HttpLoggingInterceptor.Level.BODY
    interceptor
  }

  private fun createHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()
  }

  private fun createServiceFactory(okHttpClient: OkHttpClient): Retrofit.Builder {
    return Retrofit.Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulersProvider.io()))
  }

  companion object {
    /**
     * In seconds, and applied alike to the connect, write and read timeouts.
     */
    private const val TIMEOUT: Long = 150
  }
}
