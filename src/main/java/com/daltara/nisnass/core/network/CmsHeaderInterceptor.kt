/*
 * Adds CMS preview headers to every outgoing request, reading the preview manager's date and
 * segment anew for each request.
 */
package com.daltara.nisnass.core.network

import com.daltara.nisnass.splash.presenter.ContentPreviewManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CmsHeaderInterceptor (private val contentPreviewManager: ContentPreviewManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // header() replaces any existing value under the same name; a null date or segment is sent
        // as an empty header value.
        val requestBuilder = original.newBuilder()
            .header("X-CMS-Draft","1")
            .header("X-CMS-Time",contentPreviewManager.date ?: "")
            .header("X-CMS-Segment",contentPreviewManager.segment ?: "")

        return chain.proceed(requestBuilder.build())
    }
}
