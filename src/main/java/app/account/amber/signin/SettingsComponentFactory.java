package app.account.amber.signin;

import amber.signin.AmberSignInInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.BackendApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

public final class SettingsComponentFactory implements g.b.c<AmberSignInPresenter> {
    private final k.a.a<AmberSignInInteractor> presenter;
    private final k.a.a<ResourceProvider> sessionStore;
    private final k.a.a<Navigator> preferences;
    private final k.a.a<AnalyticsTracker> tokenStore;
    private final k.a.a<Gson> gson;
    private final k.a.a<ErrorMessageParser> connectivity;
    private final k.a.a<BackendApiService> apiClient;
    private final k.a.a<OneShotFlag> appContext;
    private final k.a.a<EventBusBase> ordersStore;

    public SettingsComponentFactory(k.a.a<AmberSignInInteractor> presenter,
                                    k.a.a<ResourceProvider> sessionStore,
                                    k.a.a<Navigator> preferences,
                                    k.a.a<AnalyticsTracker> tokenStore,
                                    k.a.a<Gson> gson,
                                    k.a.a<ErrorMessageParser> connectivity,
                                    k.a.a<BackendApiService> apiClient,
                                    k.a.a<OneShotFlag> appContext,
                                    k.a.a<EventBusBase> ordersStore) {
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

    public static SettingsComponentFactory create(k.a.a<AmberSignInInteractor> presenter,
                                                  k.a.a<ResourceProvider> sessionStore,
                                                  k.a.a<Navigator> preferences,
                                                  k.a.a<AnalyticsTracker> tokenStore,
                                                  k.a.a<Gson> gson,
                                                  k.a.a<ErrorMessageParser> connectivity,
                                                  k.a.a<BackendApiService> apiClient,
                                                  k.a.a<OneShotFlag> appContext,
                                                  k.a.a<EventBusBase> ordersStore) {
        return new SettingsComponentFactory(presenter, sessionStore, preferences, tokenStore, gson, connectivity, apiClient, appContext, ordersStore);
    }

    @Override
    public AmberSignInPresenter get() {
        final AmberSignInPresenter instance = new AmberSignInPresenter(presenter.get());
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
