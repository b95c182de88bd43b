package com.daltara.nisnass.core.network.session

import com.daltara.nisnass.core.helper.LocaleHelper
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The app's cookie jar. Every cookie the backend sets, the session cookie too, is kept on disk, so the
 * shopper's session (bag, sign-in) outlives the app's process; expired cookies are dropped. Once a country
 * is chosen, each request also carries the shopper's country and language as they are then.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor,
    private val localeHelper: LocaleHelper,
    private val applicationSettings: ApplicationSettings
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt() < now) {
                expired.add(cookie)
                iterator.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        persistor.removeAll(expired)
        if (applicationSettings.isCountrySelected()) {
            valid.add(Cookie.Builder().domain(url.host()).name("country").value(localeHelper.getSelectedCountry()).build())
            valid.add(Cookie.Builder().domain(url.host()).name("language").value(localeHelper.getSelectedLanguage()).build())
        }
        return valid
    }

    /** Forgets every cookie, ending the session. */
    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
    }
}
