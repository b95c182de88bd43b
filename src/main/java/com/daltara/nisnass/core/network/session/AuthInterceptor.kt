package com.daltara.nisnass.core.network.session

import com.daltara.nisnass.core.storage.ApplicationSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the shopper's session: sends back the CSRF token the backend gave last, and when the backend
 * answers 401 (the session is gone) forgets the session cookies and the signed-in state.
 */
class AuthInterceptor(
    private val applicationSettings: ApplicationSettings,
    private val cookieJar: PersistentCookieJar
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val csrfToken = applicationSettings.getCsrfToken()
        val request = if (csrfToken.isEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header(CSRF_HEADER, csrfToken).build()
        }
        val response = chain.proceed(request)
        response.header(CSRF_HEADER)?.let { applicationSettings.setCsrfToken(it) }
        if (response.code() == 401) {
            cookieJar.clear()
            applicationSettings.saveUserLoggedIn(false)
        }
        return response
    }

    private companion object {
        const val CSRF_HEADER = "X-CSRF-Token"
    }
}
