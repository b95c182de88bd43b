package com.daltara.nisnass.core.network

import com.daltara.nisnass.core.network.models.ForceUpdateUIModel
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Watches the answers for the backend's update request (HTTP 426 Upgrade Required, the update as the
 * JSON body) and hands it to the [ForceUpdateObserver].
 */
class RetryInterceptor(private val forceUpdateObserver: ForceUpdateObserver) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() == 426) {
            val body = response.peekBody(Long.MAX_VALUE).string()
            Gson().fromJson(body, ForceUpdateUIModel::class.java)?.let { forceUpdateObserver.post(it) }
        }
        return response
    }
}
