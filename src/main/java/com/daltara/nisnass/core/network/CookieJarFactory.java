/*
 * Dagger factory for PersistentCookieJar. It gathers the application object, LocaleHelper and
 * ApplicationSettings from three providers and passes them to NetworkModule.provideCookieJar. That
 * method wraps an in-memory cookie cache and a SharedPreferences-backed persistor. Every get()
 * builds a new jar, so cookies held in memory by one jar are not seen by another unless the
 * providers hand out a shared instance.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.network.session.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CookieJarFactory implements Factory<PersistentCookieJar> {
    private final Provider<NisnassApp> appProvider;
    private final Provider<LocaleHelper> configStoreProvider;
    private final Provider<ApplicationSettings> appConfigProvider;

    public CookieJarFactory(Provider<NisnassApp> appProvider, Provider<LocaleHelper> configStoreProvider, Provider<ApplicationSettings> appConfigProvider) {
        this.appProvider = appProvider;
        this.configStoreProvider = configStoreProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static CookieJarFactory create(Provider<NisnassApp> appProvider, Provider<LocaleHelper> configStoreProvider, Provider<ApplicationSettings> appConfigProvider) {
        return new CookieJarFactory(appProvider, configStoreProvider, appConfigProvider);
    }

    public static PersistentCookieJar provideCookieJar(NisnassApp nisnassApp, LocaleHelper localeHelper, ApplicationSettings applicationSettings) {
        return Preconditions.checkNotNull(NetworkModule.provideCookieJar(nisnassApp, localeHelper, applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PersistentCookieJar get() {
        // The argument order must match provideCookieJar: application object, LocaleHelper, then
        // ApplicationSettings; the last two feed the jar's own locale and settings handling.
        return provideCookieJar(appProvider.get(), configStoreProvider.get(), appConfigProvider.get());
    }
}
