/*
 * Dagger factory for ApplicationSettings. It pulls the application object and a LocaleHelper from
 * its two providers and hands them to NetworkModule.provideAppConfig. Each get() builds a new
 * ApplicationSettings; this class keeps nothing. The static provideAppConfig lets callers skip the
 * providers, and it still rejects a null result with a NullPointerException.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.helper.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<ApplicationSettings> {
    private final Provider<NisnassApp> appProvider;
    /**
     * Despite the field name, this provider yields the LocaleHelper that becomes the second
     * constructor argument of ApplicationSettings.
     */
    private final Provider<LocaleHelper> configStoreProvider;

    public AppConfigFactory(Provider<NisnassApp> appProvider, Provider<LocaleHelper> configStoreProvider) {
        this.appProvider = appProvider;
        this.configStoreProvider = configStoreProvider;
    }

    public static AppConfigFactory create(Provider<NisnassApp> appProvider, Provider<LocaleHelper> configStoreProvider) {
        return new AppConfigFactory(appProvider, configStoreProvider);
    }

    public static ApplicationSettings provideAppConfig(NisnassApp nisnassApp, LocaleHelper localeHelper) {
        return Preconditions.checkNotNull(NetworkModule.provideAppConfig(nisnassApp, localeHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApplicationSettings get() {
        return provideAppConfig(appProvider.get(), configStoreProvider.get());
    }
}
