/*
 * Builds a new CardSelectionPresenter on each get() in two stages: ApplicationSettings and
 * CartPreferences go to its constructor, then eight more dependencies (resources, navigation,
 * analytics, Gson, error parsing, API service, OneShotFlag, event bus) are handed over one at a
 * time through BaseInjector.inject. All ten providers are kept from construction but resolved only
 * inside get(), once each per call. The static create method is a plain alternative to the
 * constructor with the same parameter order.
 */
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

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutFragmentFactory implements Factory<CardSelectionPresenter> {
    /**
     * Only the first two providers feed the presenter constructor; the other eight are used for
     * injection after construction.
     */
    private final Provider<ApplicationSettings> applicationSettings;
    private final Provider<CartPreferences> cartPreferences;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Navigator> navigator;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<Gson> gson;
    private final Provider<ErrorMessageParser> errorMessageParser;
    private final Provider<NisnassApiService> nisnassApi;
    private final Provider<OneShotFlag> oneShotFlag;
    private final Provider<EventBusBase> eventBus;

    /**
     * Stores providers without calling them; a null provider fails only when get() dereferences
     * it.
     */
    public CheckoutFragmentFactory(
            Provider<ApplicationSettings> applicationSettings,
            Provider<CartPreferences> cartPreferences,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus) {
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

    /**
     * Forwards its ten arguments positionally, so this list and the constructor's must keep the
     * same order.
     */
    public static CheckoutFragmentFactory create(Provider<ApplicationSettings> applicationSettings,
            Provider<CartPreferences> cartPreferences,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus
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
        // The constructor runs before any inject call below, so at that point this factory has
        // supplied none of the eight later dependencies.
        CardSelectionPresenter cardSelectionPresenter = new CardSelectionPresenter(applicationSettings.get(), cartPreferences.get());
        // Injection follows the field order, and each call asks its provider at this moment, so
        // that provider's scoping decides whether the value is shared with earlier presenters.
        BaseInjector.inject(cardSelectionPresenter, resourceProvider.get());
        BaseInjector.inject(cardSelectionPresenter, navigator.get());
        BaseInjector.inject(cardSelectionPresenter, analyticsTracker.get());
        BaseInjector.inject(cardSelectionPresenter, gson.get());
        BaseInjector.inject(cardSelectionPresenter, errorMessageParser.get());
        BaseInjector.inject(cardSelectionPresenter, nisnassApi.get());
        BaseInjector.inject(cardSelectionPresenter, oneShotFlag.get());
        BaseInjector.inject(cardSelectionPresenter, eventBus.get());
        // Returned only after all eight injections, so callers never receive a partly populated
        // presenter from this factory.
        return cardSelectionPresenter;
    }
}
