/*
 * Builds an AddToBagPresenter on each get() call using its no-argument constructor. Eight shared
 * dependencies are then set through BaseInjector static methods before the instance is returned.
 * Providers are stored when the factory is built and queried only inside get(). create() is a
 * static shortcut for the constructor with the same argument order.
 */
package com.daltara.nisnass.addtobag;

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

public final class AddToBagFactory implements Factory<AddToBagPresenter> {
    /**
     * Holds a ResourceProvider; in get() its value is passed to injectMTracker.
     */
    private final Provider<ResourceProvider> trackerProvider;

    private final Provider<Navigator> repositoryProvider;

    /**
     * Holds an AnalyticsTracker; in get() its value is passed to injectMResource.
     */
    private final Provider<AnalyticsTracker> resourceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> apiProvider;

    private final Provider<NisnassApiService> networkProvider;

    private final Provider<OneShotFlag> appContextProvider;

    private final Provider<EventBusBase> sessionProvider;

    /**
     * Stores the eight providers without calling them, so nothing is built until get().
     */
    public AddToBagFactory(Provider<ResourceProvider> trackerProvider, Provider<Navigator> repositoryProvider,
                           Provider<AnalyticsTracker> resourceProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
                           Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> appContextProvider,
                           Provider<EventBusBase> sessionProvider) {
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourceProvider = resourceProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.networkProvider = networkProvider;
        this.appContextProvider = appContextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static AddToBagFactory create(Provider<ResourceProvider> trackerProvider,
                                         Provider<Navigator> repositoryProvider, Provider<AnalyticsTracker> resourceProvider,
                                         Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
                                         Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> appContextProvider,
                                         Provider<EventBusBase> sessionProvider) {
        return new AddToBagFactory(trackerProvider, repositoryProvider, resourceProvider, gsonProvider, apiProvider, networkProvider, appContextProvider, sessionProvider);
    }

    @Override
    public AddToBagPresenter get() {
        // The presenter takes no constructor arguments, so every dependency arrives through the
        // field injections that follow. The instance is incomplete until the last injection call.
        AddToBagPresenter instance = new AddToBagPresenter();
        // If a provider field is null or its get() throws, this method fails here before the
        // instance is returned.
        BaseInjector.injectMTracker(instance, trackerProvider.get());
        BaseInjector.injectMRepository(instance, repositoryProvider.get());
        BaseInjector.injectMResource(instance, resourceProvider.get());
        BaseInjector.injectMGson(instance, gsonProvider.get());
        BaseInjector.injectMApi(instance, apiProvider.get());
        BaseInjector.injectMNetwork(instance, networkProvider.get());
        BaseInjector.injectMAppContext(instance, appContextProvider.get());
        BaseInjector.injectMSession(instance, sessionProvider.get());
        // A new presenter is created on each call, while the injected values may be shared,
        // depending on the provider bindings.
        return instance;
    }
}
