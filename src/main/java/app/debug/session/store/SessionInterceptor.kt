package app.debug.session.store

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs every call and its answer while the [SessionStore]'s inspection is switched on.
 */
class SessionInterceptor(context: Context, private val store: SessionStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (store.enabled) {
            Timber.d("%s %s -> %d", request.method(), request.url(), response.code())
        }
        return response
    }
}
