/*
 * Dagger factory that builds a SizeGuidePresenter by passing the CdnUrlStorage to its constructor
 * and then setting eight base-presenter dependencies through BaseInjector. Each get call creates a
 * new presenter and pulls a value from all nine providers, so every one of them must be ready
 * whenever get runs.
 */
package com.daltara.nisnass.sizeguide.ui;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SizeGuidePresenterFactory implements Factory<SizeGuidePresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<NisnassApiService> apiServiceProvider;
    private final Provider<ErrorMessageParser> clientProvider;
    private final Provider<EventBusBase> dispatcherProvider;
    private final Provider<Navigator> errorHandlerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ResourceProvider> preferencesProvider;
    private final Provider<OneShotFlag> routerProvider;
    private final Provider<CdnUrlStorage> urlProvider;

    /**
     * Parameter order is URL storage, preferences, error handler, analytics, Gson, client, API
     * service, router, dispatcher; create forwards them in that same order, so callers passing
     * providers by position must keep it.
     */
    public SizeGuidePresenterFactory(Provider<CdnUrlStorage> urlProvider, Provider<ResourceProvider> preferencesProvider, Provider<Navigator> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> routerProvider, Provider<EventBusBase> dispatcherProvider) {
        this.urlProvider = urlProvider;
        this.preferencesProvider = preferencesProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.routerProvider = routerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SizeGuidePresenterFactory create(Provider<CdnUrlStorage> urlProvider, Provider<ResourceProvider> preferencesProvider, Provider<Navigator> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> routerProvider, Provider<EventBusBase> dispatcherProvider) {
        return new SizeGuidePresenterFactory(urlProvider, preferencesProvider, errorHandlerProvider, analyticsProvider, gsonProvider, clientProvider, apiServiceProvider, routerProvider, dispatcherProvider);
    }

    @Override
    public SizeGuidePresenter get() {
        // The CDN storage is the only constructor argument, and loadPage needs it to build page
        // URLs.
        SizeGuidePresenter sizeGuidePresenter = new SizeGuidePresenter(this.urlProvider.get());
        // preferencesProvider supplies the ResourceProvider, and errorHandlerProvider, on the next
        // line, supplies the Navigator.
        BaseInjector.injectResourceProvider(sizeGuidePresenter, this.preferencesProvider.get());
        BaseInjector.injectNavigator(sizeGuidePresenter, this.errorHandlerProvider.get());
        // analyticsProvider, gsonProvider and clientProvider supply the AnalyticsTracker, Gson and
        // ErrorMessageParser in turn.
        BaseInjector.injectAnalyticsTracker(sizeGuidePresenter, this.analyticsProvider.get());
        BaseInjector.injectGson(sizeGuidePresenter, this.gsonProvider.get());
        BaseInjector.injectErrorMessageParser(sizeGuidePresenter, this.clientProvider.get());
        // apiServiceProvider supplies the API service, then routerProvider the OneShotFlag and
        // dispatcherProvider the EventBusBase.
        BaseInjector.injectApiService(sizeGuidePresenter, this.apiServiceProvider.get());
        BaseInjector.injectOneShotFlag(sizeGuidePresenter, this.routerProvider.get());
        BaseInjector.injectEventBus(sizeGuidePresenter, this.dispatcherProvider.get());
        return sizeGuidePresenter;
    }
}
