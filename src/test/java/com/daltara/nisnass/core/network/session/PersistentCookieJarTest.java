/*
 * Checks that PersistentCookieJar writes cookies through SharedPrefsCookiePersistor, so a jar
 * built later with an empty memory cache still sends them. It also checks that a cookie the server
 * expires is dropped from storage as well. Each step builds a new jar, so only what was persisted
 * carries over from one step to the next.
 */
package com.daltara.nisnass.core.network.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The backend's session cookie outlives the app's process, until the backend expires it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersistentCookieJarTest {
    /**
     * Robolectric's application context backs the SharedPreferences the persistor writes to, and
     * they last for the whole test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final HttpUrl url = HttpUrl.get("http://127.0.0.1:8080/cart/get");

    @Test
    public void keepsTheSessionCookieAcrossRestarts() {
        newJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "PHPSESSID=abc123; path=/")));

        List<Cookie> cookies = newJar().loadForRequest(url);
        assertEquals(1, cookies.size());
        assertEquals("abc123", cookies.get(0).value());

        // max-age=0 makes this cookie already expired. Saving it under the same name and path
        // replaces the stored session, so the next jar finds no cookie for the URL.
        newJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "PHPSESSID=deleted; path=/; max-age=0")));
        assertTrue(newJar().loadForRequest(url).isEmpty());
    }

    /** A jar as the app builds it at start: nothing in memory, everything read from disk. */
    private PersistentCookieJar newJar() {
        LocaleHelper localeHelper = new LocaleHelper(context);
        // SetCookieCache starts empty, so loadForRequest can only return cookies that
        // SharedPrefsCookiePersistor read back from disk.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context),
                localeHelper, new ApplicationSettings(context, localeHelper));
    }
}
