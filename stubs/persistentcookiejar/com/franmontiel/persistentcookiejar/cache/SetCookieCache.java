// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel:PersistentCookieJar, not served):
// the in-memory cookie set, one cookie per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /** Adds the cookies, each replacing a held cookie of the same name, domain and path. */
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    static String key(Cookie cookie) {
        // Only domain, path and name make the key here, while PersistentCookieJar also tells
        // cookies apart by their secure and host-only flags.
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
