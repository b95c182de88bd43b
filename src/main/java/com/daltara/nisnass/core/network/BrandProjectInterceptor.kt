package com.daltara.nisnass.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the brand and project the app belongs to on every request.
 */
class BrandProjectInterceptor(private val brand: String, private val project: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Brand", brand)
            .header("X-Project", project)
            .build()
    )
}
