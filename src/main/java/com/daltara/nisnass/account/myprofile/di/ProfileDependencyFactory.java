/*
 * Builds an EditProfilePresenter for Dagger from ten providers. The constructor and create only
 * store them. get() resolves the interactor and the DeliveryInformationMapper for the presenter's
 * constructor, then hands eight more objects to it through BaseInjector. Every provider is asked
 * anew on each call, and each call returns a separate presenter.
 */
package com.daltara.nisnass.account.myprofile.di;

import com.daltara.nisnass.account.myprofile.di.repository.EditProfileInteractor;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper;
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

public final class ProfileDependencyFactory implements Factory<EditProfilePresenter> {
    /**
     * Field names do not follow the types they supply: coreProvider yields the Navigator,
     * cacheProvider the AnalyticsTracker, dispatcherProvider the OneShotFlag, clientProvider the
     * ErrorMessageParser, requestProvider the api service, sessionProvider the event bus and
     * deliveryProvider the DeliveryInformationMapper.
     */
    private final Provider<Navigator> coreProvider;
    private final Provider<ResourceProvider> storeProvider;
    private final Provider<AnalyticsTracker> cacheProvider;
    private final Provider<OneShotFlag> dispatcherProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorMessageParser> clientProvider;
    private final Provider<NisnassApiService> requestProvider;
    private final Provider<EventBusBase> sessionProvider;

    private final Provider<EditProfileInteractor> modelProvider;

    private final Provider<DeliveryInformationMapper> deliveryProvider;

    /**
     * Arguments are taken in this order rather than the field order: interactor, delivery mapper,
     * ResourceProvider, then Navigator. create forwards them unchanged, so callers must follow
     * this list.
     */
    public ProfileDependencyFactory(Provider<EditProfileInteractor> modelProvider, Provider<DeliveryInformationMapper> deliveryProvider, Provider<ResourceProvider> storeProvider,Provider<Navigator> coreProvider, Provider<AnalyticsTracker> cacheProvider, Provider<Gson> gsonProvider,Provider<ErrorMessageParser> clientProvider,Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> sessionProvider) {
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

    public static ProfileDependencyFactory create(Provider<EditProfileInteractor> modelProvider, Provider<DeliveryInformationMapper> deliveryProvider, Provider<ResourceProvider> storeProvider, Provider<Navigator> coreProvider, Provider<AnalyticsTracker> cacheProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> sessionProvider) {
        return new ProfileDependencyFactory(modelProvider, deliveryProvider, storeProvider, coreProvider, cacheProvider, gsonProvider, clientProvider, requestProvider, dispatcherProvider, sessionProvider);
    }

    @Override
    public EditProfilePresenter get() {
        // The interactor and the delivery mapper are the only constructor arguments, so the
        // members injected below are still unset while the presenter's constructor runs.
        EditProfilePresenter presenter = new EditProfilePresenter(modelProvider.get(), deliveryProvider.get());
        // Injection runs in the order written, and each call fetches from its provider at that
        // moment; if one throws, get() exits and the half-filled presenter is discarded.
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
