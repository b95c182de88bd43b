package com.daltara.nisnass.pdp;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import g.b.c;
import k.a.a;

public final class PdpPresenterFactory implements c<PdpPresenter> {

    private final a<ResourceProvider> cacheProvider;

    private final a<Navigator> preferencesProvider;

    private final a<AnalyticsTracker> storageProvider;

    private final a<Gson> gsonProvider;

    private final a<ErrorMessageParser> apiProvider;

    private final a<ApiService> retrofitProvider;

    private final a<OneShotFlag> dispatcherProvider;

    private final a<EventBusBase> eventBusProvider;

    public PdpPresenterFactory(a<ResourceProvider> cacheProvider, a<Navigator> preferencesProvider, a<AnalyticsTracker> storageProvider, a<Gson> gsonProvider, a<ErrorMessageParser> apiProvider, a<ApiService> retrofitProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> eventBusProvider) {
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.retrofitProvider = retrofitProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static PdpPresenterFactory create(a<ResourceProvider> cacheProvider, a<Navigator> preferencesProvider, a<AnalyticsTracker> storageProvider, a<Gson> gsonProvider, a<ErrorMessageParser> apiProvider, a<ApiService> retrofitProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> eventBusProvider) {
        return new PdpPresenterFactory(cacheProvider, preferencesProvider, storageProvider, gsonProvider, apiProvider, retrofitProvider, dispatcherProvider, eventBusProvider);
    }

    @Override
    public PdpPresenter get() {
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
