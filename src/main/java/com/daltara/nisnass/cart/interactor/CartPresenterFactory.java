/*
 * Produces the CartInteractor that CartScreenFactory consumes. It combines the API service, a
 * CartMapper and CartPreferences, read from three providers each time get() runs.
 */
package com.daltara.nisnass.cart.interactor;

import com.daltara.nisnass.cart.CartPreferences;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartPresenterFactory implements Factory<CartInteractor> {
    private final Provider<NisnassApiService> apiServiceProvider;
    private final Provider<CartMapper> cartPresenterProvider;
    /**
     * CartPreferences also reaches CartScreenFactory directly. Whether the interactor and the
     * presenter share one instance depends on how this provider is bound.
     */
    private final Provider<CartPreferences> cartStoreProvider;

    public CartPresenterFactory(Provider<NisnassApiService> apiServiceProvider,
                                Provider<CartMapper> cartPresenterProvider,
                                Provider<CartPreferences> cartStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.cartPresenterProvider = cartPresenterProvider;
        this.cartStoreProvider = cartStoreProvider;
    }

    public static CartPresenterFactory create(Provider<NisnassApiService> apiServiceProvider,
                                              Provider<CartMapper> cartPresenterProvider,
                                              Provider<CartPreferences> cartStoreProvider) {
        return new CartPresenterFactory(apiServiceProvider, cartPresenterProvider, cartStoreProvider);
    }

    @Override
    public CartInteractor get() {
        // Builds a new interactor on each call, passing the API service, the mapper and the
        // preferences in the same order as the fields.
        return new CartInteractor(apiServiceProvider.get(), cartPresenterProvider.get(), cartStoreProvider.get());
    }
}
