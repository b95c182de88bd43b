/*
 * Builds an AccountPresenter for Dagger from fourteen providers. The first six (interactor, API
 * service, user manager, order manager, settings and gender-selection interactor) are read on each
 * get and passed to the presenter's constructor. The remaining eight are read afterwards and
 * handed one by one to BaseInjector.inject, the same way the other presenter factories do. Each
 * get creates a new presenter and keeps nothing, so whether dependencies are shared depends on the
 * providers. Two fields have the same NisnassApiService type: apiService feeds the constructor and
 * apiClient goes through the injector.
 */
package app.account.profile;

import com.daltara.nisnass.core.network.NisnassApiService;
import app.user.UserManager;
import app.account.AccountInteractor;
import com.daltara.nisnass.account.myorders.OrderManager;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.google.gson.Gson;

public final class ScreenComponentFactory implements dagger.internal.Factory<AccountPresenter> {
    /**
     * The six fields from here through genderPresenter feed the constructor; the rest are injected
     * after construction.
     */
    private final javax.inject.Provider<AccountInteractor> accountInteractor;
    private final javax.inject.Provider<NisnassApiService> apiService;
    private final javax.inject.Provider<UserManager> userSession;
    /**
     * In this factory, ordersStore supplies the OrderManager, while the EventBusBase comes from
     * appStore; in the other factories that name holds the EventBusBase.
     */
    private final javax.inject.Provider<OrderManager> ordersStore;
    private final javax.inject.Provider<ApplicationSettings> configStore;
    /**
     * Supplies a GenderSelectionInteractor, whatever the field name says.
     */
    private final javax.inject.Provider<GenderSelectionInteractor> genderPresenter;
    private final javax.inject.Provider<ResourceProvider> sessionStore;
    private final javax.inject.Provider<Navigator> preferences;
    private final javax.inject.Provider<AnalyticsTracker> tokenStore;
    private final javax.inject.Provider<Gson> gson;
    private final javax.inject.Provider<ErrorMessageParser> connectivity;
    /**
     * Has the same type as apiService. Both are read on every get, so the presenter may receive
     * one instance or two, depending on how each provider is bound.
     */
    private final javax.inject.Provider<NisnassApiService> apiClient;
    private final javax.inject.Provider<OneShotFlag> appContext;
    private final javax.inject.Provider<EventBusBase> appStore;

    public ScreenComponentFactory(javax.inject.Provider<AccountInteractor> accountInteractor,
                                  javax.inject.Provider<NisnassApiService> apiService,
                                  javax.inject.Provider<UserManager> userSession,
                                  javax.inject.Provider<OrderManager> ordersStore,
                                  javax.inject.Provider<ApplicationSettings> configStore,
                                  javax.inject.Provider<GenderSelectionInteractor> genderPresenter,
                                  javax.inject.Provider<ResourceProvider> sessionStore,
                                  javax.inject.Provider<Navigator> preferences,
                                  javax.inject.Provider<AnalyticsTracker> tokenStore,
                                  javax.inject.Provider<Gson> gson,
                                  javax.inject.Provider<ErrorMessageParser> connectivity,
                                  javax.inject.Provider<NisnassApiService> apiClient,
                                  javax.inject.Provider<OneShotFlag> appContext,
                                  javax.inject.Provider<EventBusBase> appStore) {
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

    /**
     * Same as the constructor. Because apiService and apiClient share a type, swapping them in a
     * call compiles without error.
     */
    public static ScreenComponentFactory create(javax.inject.Provider<AccountInteractor> accountInteractor,
                                                javax.inject.Provider<NisnassApiService> apiService,
                                                javax.inject.Provider<UserManager> userSession,
                                                javax.inject.Provider<OrderManager> ordersStore,
                                                javax.inject.Provider<ApplicationSettings> configStore,
                                                javax.inject.Provider<GenderSelectionInteractor> genderPresenter,
                                                javax.inject.Provider<ResourceProvider> sessionStore,
                                                javax.inject.Provider<Navigator> preferences,
                                                javax.inject.Provider<AnalyticsTracker> tokenStore,
                                                javax.inject.Provider<Gson> gson,
                                                javax.inject.Provider<ErrorMessageParser> connectivity,
                                                javax.inject.Provider<NisnassApiService> apiClient,
                                                javax.inject.Provider<OneShotFlag> appContext,
                                                javax.inject.Provider<EventBusBase> appStore) {
        return new ScreenComponentFactory(accountInteractor, apiService, userSession, ordersStore, configStore, genderPresenter, sessionStore, preferences, tokenStore, gson, connectivity, apiClient, appContext, appStore);
    }

    @Override
    public AccountPresenter get() {
        // Java evaluates arguments left to right, so the six providers are called in the order
        // written, and all before any injection below.
        final AccountPresenter instance = new AccountPresenter(accountInteractor.get(), apiService.get(), userSession.get(), ordersStore.get(), configStore.get(), genderPresenter.get());
        // The overload of BaseInjector.inject is picked at compile time by the static type of each
        // value. The eight calls run in field order.
        BaseInjector.inject(instance, sessionStore.get());
        BaseInjector.inject(instance, preferences.get());
        BaseInjector.inject(instance, tokenStore.get());
        BaseInjector.inject(instance, gson.get());
        BaseInjector.inject(instance, connectivity.get());
        BaseInjector.inject(instance, apiClient.get());
        BaseInjector.inject(instance, appContext.get());
        BaseInjector.inject(instance, appStore.get());
        // Returned only after all eight injections, so callers never see a partly filled presenter
        // from this method.
        return instance;
    }
}
