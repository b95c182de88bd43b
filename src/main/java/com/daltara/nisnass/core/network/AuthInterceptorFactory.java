/*
 * Dagger factory for the session AuthInterceptor. It combines ApplicationSettings with the
 * PersistentCookieJar through NetworkModule.provideAuthInterceptor. Each get() asks both providers
 * afresh, so whether the interceptor and the OkHttpClient share one cookie jar is decided by those
 * providers, not here. A null from the module method becomes a NullPointerException with the given
 * message.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.network.session.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<com.daltara.nisnass.core.network.session.AuthInterceptor> {
    private final Provider<ApplicationSettings> appConfigProvider;
    private final Provider<PersistentCookieJar> cookieJarProvider;

    public AuthInterceptorFactory(Provider<ApplicationSettings> appConfigProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        this.appConfigProvider = appConfigProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static AuthInterceptorFactory create(Provider<ApplicationSettings> appConfigProvider, Provider<PersistentCookieJar> cookieJarProvider) {
        return new AuthInterceptorFactory(appConfigProvider, cookieJarProvider);
    }

    public static com.daltara.nisnass.core.network.session.AuthInterceptor provideAuthInterceptor(ApplicationSettings applicationSettings, PersistentCookieJar persistentCookieJar) {
        return Preconditions.checkNotNull(NetworkModule.provideAuthInterceptor(applicationSettings, persistentCookieJar), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.daltara.nisnass.core.network.session.AuthInterceptor get() {
        // The argument order has to match provideAuthInterceptor: settings first, then cookie jar.
        return provideAuthInterceptor(appConfigProvider.get(), cookieJarProvider.get());
    }
}
