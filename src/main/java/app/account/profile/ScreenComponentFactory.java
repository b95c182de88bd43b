package app.account.profile;

import app.account.data.ApiService;
import app.account.data.UserManager;
import app.account.AccountInteractor;
import com.daltara.nisnass.account.myorders.OrderManager;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.BackendApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.google.gson.Gson;

public final class ScreenComponentFactory implements g.b.c<AccountPresenter> {
    private final k.a.a<AccountInteractor> accountInteractor;
    private final k.a.a<ApiService> apiService;
    private final k.a.a<UserManager> userSession;
    private final k.a.a<OrderManager> ordersStore;
    private final k.a.a<ApplicationSettings> configStore;
    private final k.a.a<GenderSelectionInteractor> genderPresenter;
    private final k.a.a<ResourceProvider> sessionStore;
    private final k.a.a<Navigator> preferences;
    private final k.a.a<AnalyticsTracker> tokenStore;
    private final k.a.a<Gson> gson;
    private final k.a.a<ErrorMessageParser> connectivity;
    private final k.a.a<BackendApiService> apiClient;
    private final k.a.a<OneShotFlag> appContext;
    private final k.a.a<EventBusBase> appStore;

    public ScreenComponentFactory(k.a.a<AccountInteractor> accountInteractor,
                                  k.a.a<ApiService> apiService,
                                  k.a.a<UserManager> userSession,
                                  k.a.a<OrderManager> ordersStore,
                                  k.a.a<ApplicationSettings> configStore,
                                  k.a.a<GenderSelectionInteractor> genderPresenter,
                                  k.a.a<ResourceProvider> sessionStore,
                                  k.a.a<Navigator> preferences,
                                  k.a.a<AnalyticsTracker> tokenStore,
                                  k.a.a<Gson> gson,
                                  k.a.a<ErrorMessageParser> connectivity,
                                  k.a.a<BackendApiService> apiClient,
                                  k.a.a<OneShotFlag> appContext,
                                  k.a.a<EventBusBase> appStore) {
        this.accountInteractor = accountInteractor;
        this.apiService = apiService;
        this.userSession = userSession;
        this.ordersStore = ordersStore;
        this.configStore = configStore;
        this.genderPresenter = genderPresenter;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.tokenStore = tokenStore;
        this.gson = gson;
        this.connectivity = connectivity;
        this.apiClient = apiClient;
        this.appContext = appContext;
        this.appStore = appStore;
    }

    public static ScreenComponentFactory create(k.a.a<AccountInteractor> accountInteractor,
                                                k.a.a<ApiService> apiService,
                                                k.a.a<UserManager> userSession,
                                                k.a.a<OrderManager> ordersStore,
                                                k.a.a<ApplicationSettings> configStore,
                                                k.a.a<GenderSelectionInteractor> genderPresenter,
                                                k.a.a<ResourceProvider> sessionStore,
                                                k.a.a<Navigator> preferences,
                                                k.a.a<AnalyticsTracker> tokenStore,
                                                k.a.a<Gson> gson,
                                                k.a.a<ErrorMessageParser> connectivity,
                                                k.a.a<BackendApiService> apiClient,
                                                k.a.a<OneShotFlag> appContext,
                                                k.a.a<EventBusBase> appStore) {
        return new ScreenComponentFactory(accountInteractor, apiService, userSession, ordersStore, configStore, genderPresenter, sessionStore, preferences, tokenStore, gson, connectivity, apiClient, appContext, appStore);
    }

    @Override
    public AccountPresenter get() {
        final AccountPresenter instance = new AccountPresenter(accountInteractor.get(), apiService.get(), userSession.get(), ordersStore.get(), configStore.get(), genderPresenter.get());
        BaseInjector.inject(instance, sessionStore.get());
        BaseInjector.inject(instance, preferences.get());
        BaseInjector.inject(instance, tokenStore.get());
        BaseInjector.inject(instance, gson.get());
        BaseInjector.inject(instance, connectivity.get());
        BaseInjector.inject(instance, apiClient.get());
        BaseInjector.inject(instance, appContext.get());
        BaseInjector.inject(instance, appStore.get());
        return instance;
    }
}
