/*
 * Passes each shared dependency to a presenter through a BasePresenter setter chosen by the
 * argument's type. Eight inject overloads hold the whole mapping from type to setter. Every other
 * method here is an alias that calls the overload for its parameter type, so the setter reached
 * depends only on the type passed, not on the method's name. CartInjectors uses the
 * AnalyticsTracker overload to give the cart presenter its tracker after the factory has built it.
 */
package com.daltara.nisnass.core.base;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.google.gson.Gson;

/**
 * Sets the fields of {@link BasePresenter} that the presenter factories fill: inject by type, or
 * the setter named after the field's type.
 */
public final class BaseInjector {

    /**
     * Only static methods are offered, so no instance is made.
     */
    private BaseInjector() {
    }

    /**
     * A ResourceProvider is passed to setResourceRepositoryHelper.
     */
    public static void inject(BasePresenter<?> presenter, ResourceProvider resourceProvider) {
        presenter.setResourceRepositoryHelper(resourceProvider);
    }

    /**
     * A Navigator is passed to setNavigator.
     */
    public static void inject(BasePresenter<?> presenter, Navigator navigator) {
        presenter.setNavigator(navigator);
    }

    /**
     * An AnalyticsTracker is passed to setDeviceHelper. This is the overload the cart binding
     * calls after its factory has run.
     */
    public static void inject(BasePresenter<?> presenter, AnalyticsTracker analyticsTracker) {
        presenter.setDeviceHelper(analyticsTracker);
    }

    public static void inject(BasePresenter<?> presenter, Gson gson) {
        presenter.setGson(gson);
    }

    /**
     * An ErrorMessageParser is passed to setErrorFactory.
     */
    public static void inject(BasePresenter<?> presenter, ErrorMessageParser errorMessageParser) {
        presenter.setErrorFactory(errorMessageParser);
    }

    /**
     * The API service is passed to setNisnassAPI.
     */
    public static void inject(BasePresenter<?> presenter, NisnassApiService apiService) {
        presenter.setNisnassAPI(apiService);
    }

    /**
     * A OneShotFlag is passed to setForegroundManager.
     */
    public static void inject(BasePresenter<?> presenter, OneShotFlag oneShotFlag) {
        presenter.setForegroundManager(oneShotFlag);
    }

    /**
     * An EventBusBase is passed to setEventBus.
     */
    public static void inject(BasePresenter<?> presenter, EventBusBase eventBus) {
        presenter.setEventBus(eventBus);
    }

    /**
     * From here down, each method only calls the inject overload with the same parameter type and
     * adds nothing, so calling an alias or the overload gives the same result.
     */
    public static void injectResourceProvider(BasePresenter<?> presenter, ResourceProvider resourceProvider) {
        inject(presenter, resourceProvider);
    }

    public static void injectNavigator(BasePresenter<?> presenter, Navigator navigator) {
        inject(presenter, navigator);
    }

    public static void injectAnalyticsTracker(BasePresenter<?> presenter, AnalyticsTracker analyticsTracker) {
        inject(presenter, analyticsTracker);
    }

    public static void injectGson(BasePresenter<?> presenter, Gson gson) {
        inject(presenter, gson);
    }

    public static void injectErrorMessageParser(BasePresenter<?> presenter, ErrorMessageParser errorMessageParser) {
        inject(presenter, errorMessageParser);
    }

    /**
     * This method and injectNisnassApiService both reach setNisnassAPI.
     */
    public static void injectApiService(BasePresenter<?> presenter, NisnassApiService apiService) {
        inject(presenter, apiService);
    }

    public static void injectNisnassApiService(BasePresenter<?> presenter, NisnassApiService apiService) {
        inject(presenter, apiService);
    }

    public static void injectOneShotFlag(BasePresenter<?> presenter, OneShotFlag oneShotFlag) {
        inject(presenter, oneShotFlag);
    }

    /**
     * This method and injectEventBusBase both reach setEventBus.
     */
    public static void injectEventBus(BasePresenter<?> presenter, EventBusBase eventBus) {
        inject(presenter, eventBus);
    }

    public static void injectEventBusBase(BasePresenter<?> presenter, EventBusBase eventBus) {
        inject(presenter, eventBus);
    }

    /**
     * The set-prefixed aliases, like the inject-prefixed ones, only forward to the matching
     * overload.
     */
    public static void setResourceProvider(BasePresenter<?> presenter, ResourceProvider resourceProvider) {
        inject(presenter, resourceProvider);
    }

    public static void setNavigator(BasePresenter<?> presenter, Navigator navigator) {
        inject(presenter, navigator);
    }

    public static void setAnalyticsTracker(BasePresenter<?> presenter, AnalyticsTracker analyticsTracker) {
        inject(presenter, analyticsTracker);
    }

    public static void setGson(BasePresenter<?> presenter, Gson gson) {
        inject(presenter, gson);
    }

    public static void setErrorMessageParser(BasePresenter<?> presenter, ErrorMessageParser errorMessageParser) {
        inject(presenter, errorMessageParser);
    }

    public static void setApiService(BasePresenter<?> presenter, NisnassApiService apiService) {
        inject(presenter, apiService);
    }

    public static void setOneShotFlag(BasePresenter<?> presenter, OneShotFlag oneShotFlag) {
        inject(presenter, oneShotFlag);
    }

    public static void setEventBus(BasePresenter<?> presenter, EventBusBase eventBus) {
        inject(presenter, eventBus);
    }

    /**
     * The injectM aliases also follow their parameter type, not their name: this one takes a
     * ResourceProvider, so it calls setResourceRepositoryHelper.
     */
    public static void injectMTracker(BasePresenter<?> presenter, ResourceProvider resourceProvider) {
        inject(presenter, resourceProvider);
    }

    /**
     * Takes a Navigator, so it calls setNavigator.
     */
    public static void injectMRepository(BasePresenter<?> presenter, Navigator navigator) {
        inject(presenter, navigator);
    }

    /**
     * Takes an AnalyticsTracker, so it reaches setDeviceHelper.
     */
    public static void injectMResource(BasePresenter<?> presenter, AnalyticsTracker analyticsTracker) {
        inject(presenter, analyticsTracker);
    }

    public static void injectMGson(BasePresenter<?> presenter, Gson gson) {
        inject(presenter, gson);
    }

    /**
     * Takes an ErrorMessageParser, so it reaches setErrorFactory.
     */
    public static void injectMApi(BasePresenter<?> presenter, ErrorMessageParser errorMessageParser) {
        inject(presenter, errorMessageParser);
    }

    public static void injectMNetwork(BasePresenter<?> presenter, NisnassApiService apiService) {
        inject(presenter, apiService);
    }

    /**
     * Takes a OneShotFlag, so it reaches setForegroundManager.
     */
    public static void injectMAppContext(BasePresenter<?> presenter, OneShotFlag oneShotFlag) {
        inject(presenter, oneShotFlag);
    }

    /**
     * Takes an EventBusBase, so it reaches setEventBus.
     */
    public static void injectMSession(BasePresenter<?> presenter, EventBusBase eventBus) {
        inject(presenter, eventBus);
    }
}
