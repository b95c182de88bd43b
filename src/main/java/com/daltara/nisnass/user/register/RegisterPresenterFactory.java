/*
 * Builds a RegisterInteractor for Dagger from four providers: NisnassApiService,
 * AccountInteractor, AnalyticsTracker and WeldeVexManager. Unlike the login factories, it takes no
 * WishlistInteractor. The static create simply forwards to the constructor. Each get call resolves
 * all four providers and returns a newly constructed interactor.
 */
package com.daltara.nisnass.user.register;

import app.account.AccountInteractor;
import app.analytics.AnalyticsTracker;
import app.dy.WeldeVexManager;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterInteractor> {

    private final Provider<NisnassApiService> networkService;
    private final Provider<AccountInteractor> accountService;
    private final Provider<AnalyticsTracker> cartService;
    private final Provider<WeldeVexManager> preferencesStore;

    public RegisterPresenterFactory(Provider<NisnassApiService> nisnassApi, Provider<AccountInteractor> accountInteractor, Provider<AnalyticsTracker> analyticsTracker, Provider<WeldeVexManager> dyManager) {
        this.networkService = nisnassApi;
        this.accountService = accountInteractor;
        this.cartService = analyticsTracker;
        this.preferencesStore = dyManager;
    }

    public static RegisterPresenterFactory create(Provider<NisnassApiService> nisnassApi, Provider<AccountInteractor> accountInteractor, Provider<AnalyticsTracker> analyticsTracker, Provider<WeldeVexManager> dyManager) {
        return new RegisterPresenterFactory(nisnassApi, accountInteractor, analyticsTracker, dyManager);
    }

    @Override
    public RegisterInteractor get() {
        // Arguments follow the RegisterInteractor constructor: API service, account interactor,
        // analytics tracker, then WeldeVexManager.
        return new RegisterInteractor(networkService.get(), accountService.get(), cartService.get(), preferencesStore.get());
    }
}
