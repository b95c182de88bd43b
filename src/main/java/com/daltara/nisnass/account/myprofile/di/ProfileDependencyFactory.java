package com.daltara.nisnass.account.myprofile.di;

import com.daltara.nisnass.account.myprofile.di.repository.EditProfileInteractor;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import g.b.c;
import k.a.a;

public final class ProfileDependencyFactory implements c<EditProfilePresenter> {
    private final a<Navigator> coreProvider;
    private final a<ResourceProvider> storeProvider;
    private final a<AnalyticsTracker> cacheProvider;
    private final a<OneShotFlag> dispatcherProvider;
    private final a<Gson> gsonProvider;
    private final a<ErrorMessageParser> clientProvider;
    private final a<ApiService> requestProvider;
    private final a<EventBusBase> sessionProvider;

    private final a<EditProfileInteractor> modelProvider;

    private final a<DeliveryInformationMapper> deliveryProvider;

    public ProfileDependencyFactory(a<EditProfileInteractor> modelProvider, a<DeliveryInformationMapper> deliveryProvider, a<ResourceProvider> storeProvider,a<Navigator> coreProvider, a<AnalyticsTracker> cacheProvider, a<Gson> gsonProvider,a<ErrorMessageParser> clientProvider,a<ApiService> requestProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> sessionProvider) {
        this.modelProvider = modelProvider;
        this.deliveryProvider = deliveryProvider;
        this.storeProvider = storeProvider;
        this.coreProvider = coreProvider;
        this.cacheProvider = cacheProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.requestProvider = requestProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProfileDependencyFactory create(a<EditProfileInteractor> modelProvider, a<DeliveryInformationMapper> deliveryProvider, a<ResourceProvider> storeProvider, a<Navigator> coreProvider, a<AnalyticsTracker> cacheProvider, a<Gson> gsonProvider, a<ErrorMessageParser> clientProvider, a<ApiService> requestProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> sessionProvider) {
        return new ProfileDependencyFactory(modelProvider, deliveryProvider, storeProvider, coreProvider, cacheProvider, gsonProvider, clientProvider, requestProvider, dispatcherProvider, sessionProvider);
    }

    @Override
    public EditProfilePresenter get() {
        EditProfilePresenter presenter = new EditProfilePresenter(modelProvider.get(), deliveryProvider.get());
        BaseInjector.injectResourceProvider(presenter, this.storeProvider.get());
        BaseInjector.injectNavigator(presenter, this.coreProvider.get());
        BaseInjector.injectAnalyticsTracker(presenter, this.cacheProvider.get());
        BaseInjector.injectGson(presenter, this.gsonProvider.get());
        BaseInjector.injectErrorMessageParser(presenter, this.clientProvider.get());
        BaseInjector.injectApiService(presenter, this.requestProvider.get());
        BaseInjector.injectOneShotFlag(presenter, this.dispatcherProvider.get());
        BaseInjector.injectEventBusBase(presenter, this.sessionProvider.get());
        return presenter;
    }
}
