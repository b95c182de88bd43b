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

import app.account.profile.common.chat.WhatsAppChatManager;
import g.b.c;
import k.a.a;

public final class DeliveryPageFactory implements c<CodVerificationPresenter> {
    private final a<WhatsAppChatManager> whatsAppChatManager;
    private final a<DeliveryInformationMapper> deliveryInformationMapper;
    private final a<CashOnDeliveryInteractor> cashOnDeliveryInteractor;
    private final a<ResourceProvider> resourceProvider;
    private final a<Navigator> navigator;
    private final a<AnalyticsTracker> analyticsTracker;
    private final a<Gson> gson;
    private final a<ErrorMessageParser> errorMessageParser;
    private final a<NisnassApiService> nisnassApi;
    private final a<OneShotFlag> oneShotFlag;
    private final a<EventBusBase> eventBus;

    public DeliveryPageFactory(
            a<WhatsAppChatManager> whatsAppChatManager,
            a<DeliveryInformationMapper> deliveryInformationMapper,
            a<CashOnDeliveryInteractor> cashOnDeliveryInteractor,
            a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus) {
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

    public static DeliveryPageFactory create(a<WhatsAppChatManager> whatsAppChatManager,
            a<DeliveryInformationMapper> deliveryInformationMapper,
            a<CashOnDeliveryInteractor> cashOnDeliveryInteractor,
            a<ResourceProvider> resourceProvider,
            a<Navigator> navigator,
            a<AnalyticsTracker> analyticsTracker,
            a<Gson> gson,
            a<ErrorMessageParser> errorMessageParser,
            a<NisnassApiService> nisnassApi,
            a<OneShotFlag> oneShotFlag,
            a<EventBusBase> eventBus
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
        CodVerificationPresenter codVerificationPresenter = new CodVerificationPresenter(whatsAppChatManager.get(), deliveryInformationMapper.get(), cashOnDeliveryInteractor.get());
        BaseInjector.inject(codVerificationPresenter, resourceProvider.get());
        BaseInjector.inject(codVerificationPresenter, navigator.get());
        BaseInjector.inject(codVerificationPresenter, analyticsTracker.get());
        BaseInjector.inject(codVerificationPresenter, gson.get());
        BaseInjector.inject(codVerificationPresenter, errorMessageParser.get());
        BaseInjector.inject(codVerificationPresenter, nisnassApi.get());
        BaseInjector.inject(codVerificationPresenter, oneShotFlag.get());
        BaseInjector.inject(codVerificationPresenter, eventBus.get());
        return codVerificationPresenter;
    }
}
