/*
 * Builds a CodVerificationPresenter of this package on each get(): WhatsAppChatManager,
 * DeliveryInformationMapper and CashOnDeliveryInteractor go to its constructor, then eight shared
 * dependencies are supplied through BaseInjector.inject before it is returned. Providers are
 * stored at construction and resolved only inside get(), each once per call. The static create
 * method forwards the same eleven arguments to the constructor. PaymentPageFactory in
 * codverification2 builds a different class with the same simple name from only two constructor
 * arguments, so the two factories are not interchangeable.
 */
package com.daltara.nisnass.checkout.codverification;

import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper;
import com.daltara.nisnass.checkout.factory.CashOnDeliveryInteractor;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import app.account.whatsapp.WhatsAppChatManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryPageFactory implements Factory<CodVerificationPresenter> {
    /**
     * The first three providers are constructor inputs; the remaining eight feed the inject calls
     * in get().
     */
    private final Provider<WhatsAppChatManager> whatsAppChatManager;
    private final Provider<DeliveryInformationMapper> deliveryInformationMapper;
    private final Provider<CashOnDeliveryInteractor> cashOnDeliveryInteractor;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Navigator> navigator;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<Gson> gson;
    private final Provider<ErrorMessageParser> errorMessageParser;
    private final Provider<NisnassApiService> nisnassApi;
    private final Provider<OneShotFlag> oneShotFlag;
    private final Provider<EventBusBase> eventBus;

    /**
     * Only keeps references; no provider is called here, so a null provider fails only on the
     * first get().
     */
    public DeliveryPageFactory(
            Provider<WhatsAppChatManager> whatsAppChatManager,
            Provider<DeliveryInformationMapper> deliveryInformationMapper,
            Provider<CashOnDeliveryInteractor> cashOnDeliveryInteractor,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus) {
        this.whatsAppChatManager = whatsAppChatManager;
        this.deliveryInformationMapper = deliveryInformationMapper;
        this.cashOnDeliveryInteractor = cashOnDeliveryInteractor;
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
     * Parameters pass through in the same order the constructor declares them.
     */
    public static DeliveryPageFactory create(Provider<WhatsAppChatManager> whatsAppChatManager,
            Provider<DeliveryInformationMapper> deliveryInformationMapper,
            Provider<CashOnDeliveryInteractor> cashOnDeliveryInteractor,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> navigator,
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<Gson> gson,
            Provider<ErrorMessageParser> errorMessageParser,
            Provider<NisnassApiService> nisnassApi,
            Provider<OneShotFlag> oneShotFlag,
            Provider<EventBusBase> eventBus
    ) {
        return new DeliveryPageFactory(whatsAppChatManager,
                deliveryInformationMapper,
                cashOnDeliveryInteractor,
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
    public CodVerificationPresenter get() {
        // CodVerificationPresenter resolves to the class in this package, since it is neither
        // imported nor qualified; its constructor receives these three in this order and runs
        // before any injection below.
        CodVerificationPresenter codVerificationPresenter = new CodVerificationPresenter(whatsAppChatManager.get(), deliveryInformationMapper.get(), cashOnDeliveryInteractor.get());
        // The eight inject calls follow the field order; each resolves its provider now, so that
        // provider's scoping decides whether the value is shared across presenters.
        BaseInjector.inject(codVerificationPresenter, resourceProvider.get());
        BaseInjector.inject(codVerificationPresenter, navigator.get());
        BaseInjector.inject(codVerificationPresenter, analyticsTracker.get());
        BaseInjector.inject(codVerificationPresenter, gson.get());
        BaseInjector.inject(codVerificationPresenter, errorMessageParser.get());
        BaseInjector.inject(codVerificationPresenter, nisnassApi.get());
        BaseInjector.inject(codVerificationPresenter, oneShotFlag.get());
        BaseInjector.inject(codVerificationPresenter, eventBus.get());
        // Reached only after every injection, so a presenter from this factory is complete when
        // handed out; an exception from any provider ends the call with nothing returned.
        return codVerificationPresenter;
    }
}
