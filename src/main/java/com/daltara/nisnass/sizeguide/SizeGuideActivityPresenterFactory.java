/*
 * Dagger factory that builds a SizeGuideActivityPresenter with its no-argument constructor and
 * then fills eight base-presenter dependencies through BaseInjector. Each get call creates a new
 * presenter and asks every provider for a value at that point, so all eight providers must be able
 * to supply instances whenever get runs.
 */
package com.daltara.nisnass.sizeguide;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SizeGuideActivityPresenterFactory implements Factory<SizeGuideActivityPresenter> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<NisnassApiService> apiServiceProvider;
    private final Provider<ErrorMessageParser> clientProvider;
    private final Provider<EventBusBase> dispatcherProvider;
    private final Provider<Navigator> errorHandlerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ResourceProvider> preferencesProvider;
    private final Provider<OneShotFlag> routerProvider;

    /**
     * Parameter order is preferences, error handler, analytics, Gson, client, API service, router,
     * dispatcher; create forwards them in the same order, so callers passing providers by position
     * must keep it.
     */
    public SizeGuideActivityPresenterFactory(Provider<ResourceProvider> preferencesProvider, Provider<Navigator> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> routerProvider, Provider<EventBusBase> dispatcherProvider) {
        this.preferencesProvider = preferencesProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.routerProvider = routerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SizeGuideActivityPresenterFactory create(Provider<ResourceProvider> preferencesProvider, Provider<Navigator> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> routerProvider, Provider<EventBusBase> dispatcherProvider) {
        return new SizeGuideActivityPresenterFactory(preferencesProvider, errorHandlerProvider, analyticsProvider, gsonProvider, clientProvider, apiServiceProvider, routerProvider, dispatcherProvider);
    }

    @Override
    public SizeGuideActivityPresenter get() {
        // The presenter takes nothing in its constructor; all of its dependencies here are set by
        // the injector calls below.
        SizeGuideActivityPresenter sizeGuideActivityPresenter = new SizeGuideActivityPresenter();
        // preferencesProvider supplies the ResourceProvider.
        BaseInjector.injectResourceProvider(sizeGuideActivityPresenter, this.preferencesProvider.get());
        // errorHandlerProvider supplies the Navigator, and the next calls pair analyticsProvider
        // with AnalyticsTracker, gsonProvider with Gson and clientProvider with
        // ErrorMessageParser.
        BaseInjector.injectNavigator(sizeGuideActivityPresenter, this.errorHandlerProvider.get());
        BaseInjector.injectAnalyticsTracker(sizeGuideActivityPresenter, this.analyticsProvider.get());
        BaseInjector.injectGson(sizeGuideActivityPresenter, this.gsonProvider.get());
        BaseInjector.injectErrorMessageParser(sizeGuideActivityPresenter, this.clientProvider.get());
        BaseInjector.injectApiService(sizeGuideActivityPresenter, this.apiServiceProvider.get());
        // routerProvider supplies the OneShotFlag and, on the next line, dispatcherProvider
        // supplies the EventBusBase.
        BaseInjector.injectOneShotFlag(sizeGuideActivityPresenter, this.routerProvider.get());
        BaseInjector.injectEventBus(sizeGuideActivityPresenter, this.dispatcherProvider.get());
        return sizeGuideActivityPresenter;
    }
}
