/*
 * Dagger factory for SaleFilterPresenter that creates a presenter with its no-arg constructor and
 * then sets eight dependencies on it through BaseInjector. The providers are captured once, by the
 * constructor or the static create(), and each is asked for a value on every get(). Every get()
 * yields a new presenter, and how the Providers are scoped decides whether dependencies are
 * shared.
 */
package com.daltara.nisnass.plp.filters.sale;

import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class for {@link SaleFilterPresenter}.
 *
 */
public final class SaleFilterProvider implements Factory<SaleFilterPresenter> {
    /**
     * Source of the ResourceProvider; like the fields below, it is paired with its injector method
     * by type, not by name.
     */
    private final Provider<ResourceProvider> settingsProvider;

    private final Provider<Navigator> configProvider;

    private final Provider<AnalyticsTracker> prefsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> networkProvider;

    private final Provider<NisnassApiService> apiProvider;

    private final Provider<OneShotFlag> cacheProvider;

    private final Provider<EventBusBase> appProvider;

    /**
     * Keeps references to the providers without calling them, so building this factory creates no
     * dependencies.
     */
    public SaleFilterProvider(Provider<ResourceProvider> settingsProvider,
                              Provider<Navigator> configProvider,
                              Provider<AnalyticsTracker> prefsProvider,
                              Provider<Gson> gsonProvider,
                              Provider<ErrorMessageParser> networkProvider,
                              Provider<NisnassApiService> apiProvider,
                              Provider<OneShotFlag> cacheProvider,
                              Provider<EventBusBase> appProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.gsonProvider = gsonProvider;
        this.networkProvider = networkProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.appProvider = appProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same eight providers in the same order.
     */
    public static SaleFilterProvider create(Provider<ResourceProvider> settingsProvider,
                                            Provider<Navigator> configProvider,
                                            Provider<AnalyticsTracker> prefsProvider,
                                            Provider<Gson> gsonProvider,
                                            Provider<ErrorMessageParser> networkProvider,
                                            Provider<NisnassApiService> apiProvider,
                                            Provider<OneShotFlag> cacheProvider,
                                            Provider<EventBusBase> appProvider) {
        return new SaleFilterProvider(settingsProvider, configProvider, prefsProvider, gsonProvider, networkProvider, apiProvider, cacheProvider, appProvider);
    }

    @Override
    public SaleFilterPresenter get() {
        // A bare presenter is created first; until the eight inject calls below finish, its
        // dependency members are unset.
        SaleFilterPresenter instance = new SaleFilterPresenter();
        // Each provider's get() runs once here, so one presenter receives one value from each
        // provider.
        BaseInjector.injectResourceProvider(instance, settingsProvider.get());
        BaseInjector.injectNavigator(instance, configProvider.get());
        BaseInjector.injectAnalyticsTracker(instance, prefsProvider.get());
        BaseInjector.injectGson(instance, gsonProvider.get());
        BaseInjector.injectErrorMessageParser(instance, networkProvider.get());
        BaseInjector.injectNisnassApiService(instance, apiProvider.get());
        BaseInjector.injectOneShotFlag(instance, cacheProvider.get());
        BaseInjector.injectEventBusBase(instance, appProvider.get());
        // The presenter is handed back only after every member has been injected.
        return instance;
    }
}
