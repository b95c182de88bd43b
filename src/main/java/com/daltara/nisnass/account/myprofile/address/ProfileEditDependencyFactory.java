package com.daltara.nisnass.account.myprofile.address;

import com.daltara.nisnass.account.myprofile.edit.repository.EditProfileRepository;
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

public final class ProfileEditDependencyFactory implements c<AddressPresenter> {
    private final a<Navigator> deliveryProvider;
    private final a<ResourceProvider> storeProvider;
    private final a<AnalyticsTracker> resourcesProvider;
    private final a<OneShotFlag> dispatcherProvider;
    private final a<Gson> gsonProvider;
    private final a<ErrorMessageParser> clientProvider;
    private final a<ApiService> requestProvider;
    private final a<EventBusBase> sessionProvider;

    private final a<EditProfileRepository> modelProvider;

    public ProfileEditDependencyFactory(a<EditProfileRepository> modelProvider, a<ResourceProvider> storeProvider, a<Navigator> deliveryProvider, a<AnalyticsTracker> resourcesProvider, a<Gson> gsonProvider,a<ErrorMessageParser> clientProvider,a<ApiService> requestProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> sessionProvider) {
        this.modelProvider = modelProvider;
        this.storeProvider = storeProvider;
        this.deliveryProvider = deliveryProvider;
        this.resourcesProvider = resourcesProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.requestProvider = requestProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ProfileEditDependencyFactory create(a<EditProfileRepository> modelProvider, a<ResourceProvider> storeProvider, a<Navigator> deliveryProvider, a<AnalyticsTracker> resourcesProvider, a<Gson> gsonProvider, a<ErrorMessageParser> clientProvider, a<ApiService> requestProvider, a<OneShotFlag> dispatcherProvider, a<EventBusBase> sessionProvider) {
        return new ProfileEditDependencyFactory(modelProvider, storeProvider, deliveryProvider, resourcesProvider, gsonProvider, clientProvider, requestProvider, dispatcherProvider, sessionProvider);
    }

    @Override
    public AddressPresenter get() {
        AddressPresenter presenter = new AddressPresenter(modelProvider.get());
        BaseInjector.injectResourceProvider(presenter, this.storeProvider.get());
        BaseInjector.injectNavigator(presenter, this.deliveryProvider.get());
        BaseInjector.injectAnalyticsTracker(presenter, this.resourcesProvider.get());
        BaseInjector.injectGson(presenter, this.gsonProvider.get());
        BaseInjector.injectErrorMessageParser(presenter, this.clientProvider.get());
        BaseInjector.injectApiService(presenter, this.requestProvider.get());
        BaseInjector.injectOneShotFlag(presenter, this.dispatcherProvider.get());
        BaseInjector.injectEventBusBase(presenter, this.sessionProvider.get());
        return presenter;
    }
}
