package com.daltara.nisnass.checkout.cardselection;

import com.daltara.nisnass.cart.CartPreferences;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.google.gson.Gson;

import g.b.c;
import k.a.a;

public final class CheckoutFragmentFactory implements c<CardSelectionPresenter> {
    private final a<ApplicationSettings> applicationSettings;
    private final a<CartPreferences> cartPreferences;
    private final a<ResourceProvider> resourceProvider;
    private final a<Navigator> navigator;
    private final a<AnalyticsTracker> analyticsTracker;
    private final a<Gson> gson;
    private final a<ErrorMessageParser> errorMessageParser;
    private final a<NisnassApiService> nisnassApi;
    private final a<OneShotFlag> oneShotFlag;
    private final a<EventBusBase> eventBus;

    public CheckoutFragmentFactory(
            a<ApplicationSettings> applicationSettings,
            a<CartPreferences> cartPreferences,
            a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus) {
        this.applicationSettings = applicationSettings;
        this.cartPreferences = cartPreferences;
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.gson = gson;
        this.errorMessageParser = errorMessageParser;
        this.nisnassApi = nisnassApi;
        this.oneShotFlag = oneShotFlag;
        this.eventBus = eventBus;
    }

    public static CheckoutFragmentFactory create(a<ApplicationSettings> applicationSettings,
            a<CartPreferences> cartPreferences,
            a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus
    ) {
        return new CheckoutFragmentFactory(applicationSettings,
                cartPreferences,
                resourceProvider,
                navigator,
                analyticsTracker,
                gson,
                errorMessageParser,
                nisnassApi,
                oneShotFlag,
                eventBus);
    }

    @Override
    public CardSelectionPresenter get() {
        CardSelectionPresenter cardSelectionPresenter = new CardSelectionPresenter(applicationSettings.get(), cartPreferences.get());
        BaseInjector.inject(cardSelectionPresenter, resourceProvider.get());
        BaseInjector.inject(cardSelectionPresenter, navigator.get());
        BaseInjector.inject(cardSelectionPresenter, analyticsTracker.get());
        BaseInjector.inject(cardSelectionPresenter, gson.get());
        BaseInjector.inject(cardSelectionPresenter, errorMessageParser.get());
        BaseInjector.inject(cardSelectionPresenter, nisnassApi.get());
        BaseInjector.inject(cardSelectionPresenter, oneShotFlag.get());
        BaseInjector.inject(cardSelectionPresenter, eventBus.get());
        return cardSelectionPresenter;
    }
}
