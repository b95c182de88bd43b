/*
 * Produces LoginWithEmailInteractor instances for Dagger. The dependencies are the same five as
 * the Facebook login factory: API service, account interactor, analytics tracker, wishlist
 * interactor and WeldeVexManager. Each is held as a Provider, and the providers are stored
 * unchanged by both the constructor and create. A new interactor is built on every get call.
 */
package com.daltara.nisnass.user.login;

import app.account.AccountInteractor;
import app.analytics.AnalyticsTracker;
import app.dy.WeldeVexManager;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginWithEmailInteractor> {

    private final Provider<NisnassApiService> networkService;
    private final Provider<AccountInteractor> accountService;
    /**
     * Holds the AnalyticsTracker provider, resolved third in get.
     */
    private final Provider<AnalyticsTracker> cartService;
    private final Provider<WishlistInteractor> wishlistService;
    /**
     * Holds the WeldeVexManager provider, resolved last in get.
     */
    private final Provider<WeldeVexManager> preferencesStore;

    public LoginPresenterFactory(Provider<NisnassApiService> nisnassApi, Provider<AccountInteractor> accountInteractor, Provider<AnalyticsTracker> analyticsTracker, Provider<WishlistInteractor> wishlistInteractor, Provider<WeldeVexManager> dyManager) {
        this.networkService = nisnassApi;
        this.accountService = accountInteractor;
        this.cartService = analyticsTracker;
        this.wishlistService = wishlistInteractor;
        this.preferencesStore = dyManager;
    }

    public static LoginPresenterFactory create(Provider<NisnassApiService> nisnassApi, Provider<AccountInteractor> accountInteractor, Provider<AnalyticsTracker> analyticsTracker, Provider<WishlistInteractor> wishlistInteractor, Provider<WeldeVexManager> dyManager) {
        return new LoginPresenterFactory(nisnassApi, accountInteractor, analyticsTracker, wishlistInteractor, dyManager);
    }

    @Override
    public LoginWithEmailInteractor get() {
        // Positional arguments must follow the LoginWithEmailInteractor constructor order. Whether
        // calls share service instances depends on how each provider is scoped.
        return new LoginWithEmailInteractor(networkService.get(), accountService.get(), cartService.get(), wishlistService.get(), preferencesStore.get());
    }
}
