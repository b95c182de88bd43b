/*
 * Dagger factory that builds a PdpPresenter with its no-argument constructor and then fills eight
 * base dependencies through BaseInjector setters. Each get calls every provider once, so whether
 * the dependencies are shared or new follows each provider's own scoping.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpPresenterFactory implements Factory<PdpPresenter> {

    /**
     * Each provider field is paired with the BaseInjector setter for its type in get, not by field
     * name; for example, cacheProvider feeds injectResourceProvider and retrofitProvider feeds
     * injectApiService.
     */
    private final Provider<ResourceProvider> cacheProvider;

    private final Provider<Navigator> preferencesProvider;

    private final Provider<AnalyticsTracker> storageProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> apiProvider;

    private final Provider<NisnassApiService> retrofitProvider;

    private final Provider<OneShotFlag> dispatcherProvider;

    private final Provider<EventBusBase> eventBusProvider;

    /**
     * Parameters are positional and all are Provider types, so callers must pass them in exactly
     * this order; a swap fails to compile only because each has a distinct type argument.
     */
    public PdpPresenterFactory(Provider<ResourceProvider> cacheProvider, Provider<Navigator> preferencesProvider, Provider<AnalyticsTracker> storageProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> retrofitProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> eventBusProvider) {
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.retrofitProvider = retrofitProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static PdpPresenterFactory create(Provider<ResourceProvider> cacheProvider, Provider<Navigator> preferencesProvider, Provider<AnalyticsTracker> storageProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> retrofitProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> eventBusProvider) {
        return new PdpPresenterFactory(cacheProvider, preferencesProvider, storageProvider, gsonProvider, apiProvider, retrofitProvider, dispatcherProvider, eventBusProvider);
    }

    @Override
    public PdpPresenter get() {
        // All eight setters run before the instance is returned, so callers never receive a partly
        // injected presenter.
        PdpPresenter instance = new PdpPresenter();
        BaseInjector.injectResourceProvider(instance, cacheProvider.get());
        BaseInjector.injectNavigator(instance, preferencesProvider.get());
        BaseInjector.injectAnalyticsTracker(instance, storageProvider.get());
        BaseInjector.injectGson(instance, gsonProvider.get());
        BaseInjector.injectErrorMessageParser(instance, apiProvider.get());
        BaseInjector.injectApiService(instance, retrofitProvider.get());
        BaseInjector.injectOneShotFlag(instance, dispatcherProvider.get());
        BaseInjector.injectEventBus(instance, eventBusProvider.get());
        return instance;
    }

}
