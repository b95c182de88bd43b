/*
 * Builds a new PaymentWebPresenter on each get() call. The presenter is constructed with a
 * PaymentResponseMapper alone. Eight further dependencies, from the ResourceProvider through the
 * EventBusBase, are then applied to it by BaseInjector.inject in sequence, each taken from its
 * provider at that moment. The constructor and the static create only store the nine providers, so
 * nothing is resolved before get().
 */
package com.daltara.nisnass.checkout.payment.web;

import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentWebPresenterFactory implements Factory<PaymentWebPresenter> {
    /**
     * Supplies the PaymentResponseMapper, the presenter's only constructor argument.
     */
    private final Provider<PaymentResponseMapper> interactorProvider;

    /**
     * Supplies the ResourceProvider, the first value injected.
     */
    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Supplies the Navigator applied after construction.
     */
    private final Provider<Navigator> couponPresenterProvider;

    private final Provider<AnalyticsTracker> storeProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> apiProvider;

    private final Provider<NisnassApiService> networkProvider;

    private final Provider<OneShotFlag> eventProvider;

    private final Provider<EventBusBase> sessionProvider;

    /**
     * Keeps the providers unresolved; their get() is first called inside this factory's get().
     */
    public PaymentWebPresenterFactory(Provider<PaymentResponseMapper> interactorProvider, Provider<ResourceProvider> resourceProvider,
                                      Provider<Navigator> couponPresenterProvider, Provider<AnalyticsTracker> storeProvider,
                                      Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
                                      Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> eventProvider,
                                      Provider<EventBusBase> sessionProvider) {
        this.interactorProvider = interactorProvider;
        this.resourceProvider = resourceProvider;
        this.couponPresenterProvider = couponPresenterProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static entry point equivalent to calling the constructor with the same arguments.
     */
    public static PaymentWebPresenterFactory create(Provider<PaymentResponseMapper> interactorProvider,
                                                    Provider<ResourceProvider> resourceProvider,
                                                    Provider<Navigator> couponPresenterProvider, Provider<AnalyticsTracker> storeProvider,
                                                    Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
                                                    Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> eventProvider,
                                                    Provider<EventBusBase> sessionProvider) {
        return new PaymentWebPresenterFactory(interactorProvider, resourceProvider, couponPresenterProvider,
                storeProvider, gsonProvider, apiProvider, networkProvider, eventProvider, sessionProvider);
    }

    @Override
    public PaymentWebPresenter get() {
        // Only the mapper reaches the presenter constructor, so the injected members are not yet
        // set while that constructor runs.
        PaymentWebPresenter instance = new PaymentWebPresenter(interactorProvider.get());
        // The injections follow a fixed order and all finish before the instance is returned. If a
        // provider throws, get() stops and returns no presenter.
        BaseInjector.inject(instance, resourceProvider.get());
        BaseInjector.inject(instance, couponPresenterProvider.get());
        BaseInjector.inject(instance, storeProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, apiProvider.get());
        BaseInjector.inject(instance, networkProvider.get());
        BaseInjector.inject(instance, eventProvider.get());
        BaseInjector.inject(instance, sessionProvider.get());

        // Each call yields a separate presenter; none is cached here.
        return instance;
    }
}
