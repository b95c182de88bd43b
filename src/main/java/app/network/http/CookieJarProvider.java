/*
 * Supplies the cookie jar that HttpClients.buildClient installs when a config names a provider.
 */
package app.network.http;

import okhttp3.JavaNetCookieJar;

public final class CookieJarProvider {
    public JavaNetCookieJar createCookieJar() {
        throw new NullPointerException();
    }
}
