package com.daltara.nisnass.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend which app version and build is calling.
 */
class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-App-Version", "1.23.2")
            .header("X-App-Build", "128")
            .build()
    )
}
