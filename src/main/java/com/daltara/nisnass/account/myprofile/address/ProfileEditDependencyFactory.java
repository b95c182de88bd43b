/*
 * Builds an AddressPresenter for Dagger from nine providers. The constructor and the static create
 * only store the providers, and nothing is resolved until get(). get() asks every provider anew,
 * passes the repository to the presenter's constructor, then hands the other eight objects to it
 * through BaseInjector. Each get() call returns a separate presenter.
 */
package com.daltara.nisnass.account.myprofile.address;

import com.daltara.nisnass.account.myprofile.edit.repository.EditProfileRepository;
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

public final class ProfileEditDependencyFactory implements Factory<AddressPresenter> {
    /**
     * Field names here do not match what they supply: this one yields the Navigator, storeProvider
     * the ResourceProvider, resourcesProvider the AnalyticsTracker, dispatcherProvider the
     * OneShotFlag, clientProvider the ErrorMessageParser, requestProvider the api service and
     * sessionProvider the event bus.
     */
    private final Provider<Navigator> deliveryProvider;
    private final Provider<ResourceProvider> storeProvider;
    private final Provider<AnalyticsTracker> resourcesProvider;
    private final Provider<OneShotFlag> dispatcherProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorMessageParser> clientProvider;
    private final Provider<NisnassApiService> requestProvider;
    private final Provider<EventBusBase> sessionProvider;

    private final Provider<EditProfileRepository> modelProvider;

    /**
     * Parameters come in a different order from the field declarations, with the repository first
     * and the Navigator third; create forwards them unchanged, so callers must follow this
     * parameter list.
     */
    public ProfileEditDependencyFactory(Provider<EditProfileRepository> modelProvider, Provider<ResourceProvider> storeProvider, Provider<Navigator> deliveryProvider, Provider<AnalyticsTracker> resourcesProvider, Provider<Gson> gsonProvider,Provider<ErrorMessageParser> clientProvider,Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> sessionProvider) {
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

    public static ProfileEditDependencyFactory create(Provider<EditProfileRepository> modelProvider, Provider<ResourceProvider> storeProvider, Provider<Navigator> deliveryProvider, Provider<AnalyticsTracker> resourcesProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> clientProvider, Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> dispatcherProvider, Provider<EventBusBase> sessionProvider) {
        return new ProfileEditDependencyFactory(modelProvider, storeProvider, deliveryProvider, resourcesProvider, gsonProvider, clientProvider, requestProvider, dispatcherProvider, sessionProvider);
    }

    @Override
    public AddressPresenter get() {
        // Only the repository is a constructor argument, so the members set by the calls below are
        // not yet in place while the presenter's constructor runs.
        AddressPresenter presenter = new AddressPresenter(modelProvider.get());
        // Each injection fetches from its provider at this point, in the order written; if any
        // provider throws, the exception leaves get() and the partly filled presenter is dropped.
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
