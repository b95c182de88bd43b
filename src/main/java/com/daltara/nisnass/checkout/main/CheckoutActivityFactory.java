/*
 * Creates a CheckoutActivity with its no-argument constructor, then supplies all eight shared
 * dependencies (resources, navigation, analytics, Gson, error parsing, API service, OneShotFlag,
 * event bus) through BaseInjector.inject, and returns it only afterwards. Providers are kept from
 * construction and resolved inside get(), once each per call, and create is a positional shortcut
 * for the constructor.
 */
package com.daltara.nisnass.checkout.main;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Unlike the presenter factories, every dependency of the product arrives by injection, since its
 * constructor takes none.
 */
public final class CheckoutActivityFactory implements Factory<CheckoutActivity> {
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Navigator> navigator;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<Gson> gson;
    private final Provider<ErrorMessageParser> errorMessageParser;
    private final Provider<NisnassApiService> nisnassApi;
    private final Provider<OneShotFlag> oneShotFlag;
    private final Provider<EventBusBase> eventBus;

    /**
     * Keeps the eight providers without resolving them; a null one fails only when get() calls it.
     */
    public CheckoutActivityFactory(
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus) {
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.gson = gson;
        this.errorMessageParser = errorMessageParser;
        this.nisnassApi = nisnassApi;
        this.oneShotFlag = oneShotFlag;
        this.eventBus = eventBus;
    }

    public static CheckoutActivityFactory create(Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus
    ) {
        // Forwards arguments in the constructor's own order.
        return new CheckoutActivityFactory(resourceProvider, navigator, analyticsTracker, gson, errorMessageParser, nisnassApi, oneShotFlag, eventBus);
    }

    @Override
    public CheckoutActivity get() {
        // Nothing is set on the activity at this point; the eight values arrive only through the
        // calls below.
        CheckoutActivity checkoutActivity = new CheckoutActivity();
        // Each call resolves its provider now, so that provider's scoping decides whether the
        // value is shared with activities from earlier get() calls.
        BaseInjector.inject(checkoutActivity, resourceProvider.get());
        BaseInjector.inject(checkoutActivity, navigator.get());
        BaseInjector.inject(checkoutActivity, analyticsTracker.get());
        BaseInjector.inject(checkoutActivity, gson.get());
        BaseInjector.inject(checkoutActivity, errorMessageParser.get());
        BaseInjector.inject(checkoutActivity, nisnassApi.get());
        BaseInjector.inject(checkoutActivity, oneShotFlag.get());
        BaseInjector.inject(checkoutActivity, eventBus.get());
        // Returned after all eight injections; an exception from any provider ends the call before
        // this point.
        return checkoutActivity;
    }
}
