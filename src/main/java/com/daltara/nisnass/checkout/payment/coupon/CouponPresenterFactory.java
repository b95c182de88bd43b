/*
 * Builds a new CouponPresenter on each get() call in two phases. First the presenter is
 * constructed with its two direct dependencies, a CartInteractor and an
 * ApplyStoreCreditInteractor. Then eight further dependencies, from the ResourceProvider through
 * the EventBusBase, are handed to BaseInjector.inject one at a time, each resolved from its
 * provider at that moment. The constructor and the static create only store the ten providers.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.cart.interactor.CartInteractor;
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

public final class CouponPresenterFactory implements Factory<CouponPresenter> {
    /**
     * Supplies the CartInteractor passed as the presenter's first constructor argument.
     */
    private final Provider<CartInteractor> cartProvider;

    /**
     * Supplies the presenter's second constructor argument.
     */
    private final Provider<ApplyStoreCreditInteractor> interactorProvider;

    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Supplies the Navigator set on the presenter after construction.
     */
    private final Provider<Navigator> settingsProvider;

    private final Provider<AnalyticsTracker> storeProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> apiProvider;

    private final Provider<NisnassApiService> networkProvider;

    private final Provider<OneShotFlag> eventProvider;

    private final Provider<EventBusBase> sessionProvider;

    /**
     * Stores the ten providers without calling them; every resolution is deferred to get().
     */
    public CouponPresenterFactory(Provider<CartInteractor> cartProvider, Provider<ApplyStoreCreditInteractor> interactorProvider,
                                  Provider<ResourceProvider> resourceProvider, Provider<Navigator> settingsProvider, Provider<AnalyticsTracker> storeProvider,
                                  Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> networkProvider,
                                  Provider<OneShotFlag> eventProvider, Provider<EventBusBase> sessionProvider) {
        this.cartProvider = cartProvider;
        this.interactorProvider = interactorProvider;
        this.resourceProvider = resourceProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static CouponPresenterFactory create(Provider<CartInteractor> cartProvider,
                                                Provider<ApplyStoreCreditInteractor> interactorProvider,
                                                Provider<ResourceProvider> resourceProvider, Provider<Navigator> settingsProvider,
                                                Provider<AnalyticsTracker> storeProvider, Provider<Gson> gsonProvider,
                                                Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> networkProvider,
                                                Provider<OneShotFlag> eventProvider, Provider<EventBusBase> sessionProvider) {
        return new CouponPresenterFactory(cartProvider, interactorProvider, resourceProvider, settingsProvider,
                storeProvider, gsonProvider, apiProvider, networkProvider, eventProvider, sessionProvider);
    }

    @Override
    public CouponPresenter get() {
        // Only these two dependencies go through the constructor; every other one is set
        // afterward, so the constructor cannot use them.
        CouponPresenter instance = new CouponPresenter(cartProvider.get(), interactorProvider.get());
        // The eight injections run in a fixed order after construction and before the instance is
        // returned, so a caller of get() only receives a presenter with all of them applied.
        BaseInjector.inject(instance, resourceProvider.get());
        BaseInjector.inject(instance, settingsProvider.get());
        BaseInjector.inject(instance, storeProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, apiProvider.get());
        BaseInjector.inject(instance, networkProvider.get());
        BaseInjector.inject(instance, eventProvider.get());
        BaseInjector.inject(instance, sessionProvider.get());

        // A new presenter is returned every time; the factory keeps no reference to it.
        return instance;
    }
}
