/*
 * Copies every header stored in DebugToolsManager onto each outgoing request, reading the stored
 * set again on every call.
 */
package com.daltara.nisnass.core.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DebugHeadersInterceptor(private val debugToolsManager: DebugToolsManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val names = debugToolsManager.headerNames
        // Starts from the request's own headers; set replaces any value already under the same
        // name, so stored headers override the request's.
        val newHeaders = originalRequest.headers().newBuilder()
        for (name in names) {
            newHeaders[name] = debugToolsManager.getHeader(name)
        }
        val newRequest = originalRequest.newBuilder()
            .headers(newHeaders.build())
            .build()
        return chain.proceed(newRequest)
    }
}
