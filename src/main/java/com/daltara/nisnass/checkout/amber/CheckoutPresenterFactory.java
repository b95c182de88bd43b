/*
 * Dagger factory that builds a new ApplyAmberPointsInteractor on each get(), handing it one
 * NisnassApiService and one CartMapper taken from the two stored providers at that moment, not at
 * factory construction.
 */
package com.daltara.nisnass.checkout.amber;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Factory<ApplyAmberPointsInteractor> {
    private final Provider<NisnassApiService> apiClient;
    private final Provider<CartMapper> cartRepository;

    public CheckoutPresenterFactory(
            Provider<NisnassApiService> apiClient,
            Provider<CartMapper> cartRepository) {
        this.apiClient = apiClient;
        this.cartRepository = cartRepository;
    }

    public static CheckoutPresenterFactory create(Provider<NisnassApiService> apiClient,
            Provider<CartMapper> cartRepository
    ) {
        return new CheckoutPresenterFactory(apiClient, cartRepository);
    }

    @Override
    public ApplyAmberPointsInteractor get() {
        // Both providers are resolved here, so the scoping of each provider decides whether
        // interactors share the same service and mapper.
        return new ApplyAmberPointsInteractor(apiClient.get(), cartRepository.get());
    }
}
