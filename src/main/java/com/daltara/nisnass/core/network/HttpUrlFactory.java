/*
 * Dagger factory for the API base HttpUrl. It passes ApplicationSettings and HostUrlHelper to
 * NetworkModule.provideBaseUrl, which picks a host from the locale code. That call also sets
 * RetrofitUrlManager's global domain as a side effect, so every get() resets that shared domain.
 * If the host string does not parse, HttpUrl.parse returns null and provideBaseUrl throws a
 * NullPointerException.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.helper.HostUrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
    private final Provider<ApplicationSettings> appConfigProvider;
    private final Provider<HostUrlHelper> helperProvider;

    public HttpUrlFactory(Provider<ApplicationSettings> appConfigProvider, Provider<HostUrlHelper> helperProvider) {
        this.appConfigProvider = appConfigProvider;
        this.helperProvider = helperProvider;
    }

    public static HttpUrlFactory create(Provider<ApplicationSettings> appConfigProvider, Provider<HostUrlHelper> helperProvider) {
        return new HttpUrlFactory(appConfigProvider, helperProvider);
    }

    public static HttpUrl provideBaseUrl(ApplicationSettings applicationSettings, HostUrlHelper hostUrlHelper) {
        return Preconditions.checkNotNull(NetworkModule.provideBaseUrl(applicationSettings, hostUrlHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpUrl get() {
        return provideBaseUrl(appConfigProvider.get(), helperProvider.get());
    }
}
