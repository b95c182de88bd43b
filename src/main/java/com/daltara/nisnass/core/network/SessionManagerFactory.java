/*
 * Dagger factory for CdnUrlStorage. Each get() takes the application object, a HostUrlHelper and
 * ApplicationSettings from their providers and builds a new storage object through
 * NetworkModule.provideSessionManager. The static method can also be called directly with
 * ready-made arguments. A null return becomes a NullPointerException carrying the given message.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.core.helper.HostUrlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<CdnUrlStorage> {
    private final Provider<NisnassApp> appProvider;
    private final Provider<HostUrlHelper> helperProvider;
    private final Provider<ApplicationSettings> appConfigProvider;

    public SessionManagerFactory(Provider<NisnassApp> appProvider, Provider<HostUrlHelper> helperProvider, Provider<ApplicationSettings> appConfigProvider) {
        this.appProvider = appProvider;
        this.helperProvider = helperProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static SessionManagerFactory create(Provider<NisnassApp> appProvider, Provider<HostUrlHelper> helperProvider, Provider<ApplicationSettings> appConfigProvider) {
        return new SessionManagerFactory(appProvider, helperProvider, appConfigProvider);
    }

    public static CdnUrlStorage provideSessionManager(NisnassApp nisnassApp, HostUrlHelper hostUrlHelper, ApplicationSettings applicationSettings) {
        return Preconditions.checkNotNull(NetworkModule.provideSessionManager(nisnassApp, hostUrlHelper, applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CdnUrlStorage get() {
        // Argument order must match provideSessionManager: application object, HostUrlHelper, then
        // ApplicationSettings.
        return provideSessionManager(appProvider.get(), helperProvider.get(), appConfigProvider.get());
    }
}
