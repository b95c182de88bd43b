/*
 * Builds an AmberSignInPresenter for Dagger. Nine providers are stored by the constructor or by
 * create. On each get, the AmberSignInInteractor provider is read first and its value becomes the
 * presenter's only constructor argument. The other eight values are then passed one by one to
 * BaseInjector.inject, in field order. No instance is kept between calls, so every get yields a
 * new presenter, and sharing of dependencies rests on the providers' own scoping.
 */
package app.account.amber.signin;

import amber.signin.AmberSignInInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

public final class SettingsComponentFactory implements dagger.internal.Factory<AmberSignInPresenter> {
    /**
     * Despite its name, this field supplies the AmberSignInInteractor given to the presenter's
     * constructor, not a presenter.
     */
    private final javax.inject.Provider<AmberSignInInteractor> presenter;
    /**
     * As in the other factories, field names do not describe their types: sessionStore supplies
     * the ResourceProvider and preferences the Navigator.
     */
    private final javax.inject.Provider<ResourceProvider> sessionStore;
    private final javax.inject.Provider<Navigator> preferences;
    private final javax.inject.Provider<AnalyticsTracker> tokenStore;
    private final javax.inject.Provider<Gson> gson;
    private final javax.inject.Provider<ErrorMessageParser> connectivity;
    private final javax.inject.Provider<NisnassApiService> apiClient;
    private final javax.inject.Provider<OneShotFlag> appContext;
    private final javax.inject.Provider<EventBusBase> ordersStore;

    public SettingsComponentFactory(javax.inject.Provider<AmberSignInInteractor> presenter,
                                    javax.inject.Provider<ResourceProvider> sessionStore,
                                    javax.inject.Provider<Navigator> preferences,
                                    javax.inject.Provider<AnalyticsTracker> tokenStore,
                                    javax.inject.Provider<Gson> gson,
                                    javax.inject.Provider<ErrorMessageParser> connectivity,
                                    javax.inject.Provider<NisnassApiService> apiClient,
                                    javax.inject.Provider<OneShotFlag> appContext,
                                    javax.inject.Provider<EventBusBase> ordersStore) {
        this.presenter = presenter;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.tokenStore = tokenStore;
        this.gson = gson;
        this.connectivity = connectivity;
        this.apiClient = apiClient;
        this.appContext = appContext;
        this.ordersStore = ordersStore;
    }

    /**
     * Static entry point equal to the constructor, with the same parameter order. Swapping two
     * providers of the same type would go unnoticed by the compiler.
     */
    public static SettingsComponentFactory create(javax.inject.Provider<AmberSignInInteractor> presenter,
                                                  javax.inject.Provider<ResourceProvider> sessionStore,
                                                  javax.inject.Provider<Navigator> preferences,
                                                  javax.inject.Provider<AnalyticsTracker> tokenStore,
                                                  javax.inject.Provider<Gson> gson,
                                                  javax.inject.Provider<ErrorMessageParser> connectivity,
                                                  javax.inject.Provider<NisnassApiService> apiClient,
                                                  javax.inject.Provider<OneShotFlag> appContext,
                                                  javax.inject.Provider<EventBusBase> ordersStore) {
        return new SettingsComponentFactory(presenter, sessionStore, preferences, tokenStore, gson, connectivity, apiClient, appContext, ordersStore);
    }

    @Override
    public AmberSignInPresenter get() {
        // The interactor is fetched before any injected value, so it exists before the presenter
        // receives any of the eight dependencies below.
        final AmberSignInPresenter instance = new AmberSignInPresenter(presenter.get());
        // Each call selects a BaseInjector.inject overload by the static type of its argument; the
        // order follows the field declarations.
        BaseInjector.inject(instance, sessionStore.get());
        BaseInjector.inject(instance, preferences.get());
        BaseInjector.inject(instance, tokenStore.get());
        BaseInjector.inject(instance, gson.get());
        BaseInjector.inject(instance, connectivity.get());
        BaseInjector.inject(instance, apiClient.get());
        BaseInjector.inject(instance, appContext.get());
        BaseInjector.inject(instance, ordersStore.get());
        return instance;
    }
}
