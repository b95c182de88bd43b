package app.debug.session.store

import android.content.Context
import java.io.File
import okhttp3.Interceptor
import okhttp3.Response

/**
 * While the [SessionStore] has network logs enabled, writes each call (method, URL, response code) to the
 * network log in the app's cache.
 */
class SessionInterceptor(context: Context, private val sessionStore: SessionStore) : Interceptor {

    private val logFile = File(context.cacheDir, "network-log.txt")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (sessionStore.enabled) {
            logFile.appendText("${request.method()} ${request.url()} ${response.code()}\n")
        }
        return response
    }
}
