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

import g.b.c;
import k.a.a;

public final class CheckoutActivityFactory implements c<CheckoutActivity> {
    private final a<ResourceProvider> resourceProvider;
    private final a<Navigator> navigator;
    private final a<AnalyticsTracker> analyticsTracker;
    private final a<Gson> gson;
    private final a<ErrorMessageParser> errorMessageParser;
    private final a<NisnassApiService> nisnassApi;
    private final a<OneShotFlag> oneShotFlag;
    private final a<EventBusBase> eventBus;

    public CheckoutActivityFactory(
            a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus) {
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.gson = gson;
        this.errorMessageParser = errorMessageParser;
        this.nisnassApi = nisnassApi;
        this.oneShotFlag = oneShotFlag;
        this.eventBus = eventBus;
    }

    public static CheckoutActivityFactory create(a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus
    ) {
        return new CheckoutActivityFactory(resourceProvider, navigator, analyticsTracker, gson, errorMessageParser, nisnassApi, oneShotFlag, eventBus);
    }

    @Override
    public CheckoutActivity get() {
        CheckoutActivity checkoutActivity = new CheckoutActivity();
        BaseInjector.inject(checkoutActivity, resourceProvider.get());
        BaseInjector.inject(checkoutActivity, navigator.get());
        BaseInjector.inject(checkoutActivity, analyticsTracker.get());
        BaseInjector.inject(checkoutActivity, gson.get());
        BaseInjector.inject(checkoutActivity, errorMessageParser.get());
        BaseInjector.inject(checkoutActivity, nisnassApi.get());
        BaseInjector.inject(checkoutActivity, oneShotFlag.get());
        BaseInjector.inject(checkoutActivity, eventBus.get());
        return checkoutActivity;
    }
}
