package com.daltara.nisnass.checkout.amber;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class CheckoutPresenterFactory implements c<ApplyAmberPointsInteractor> {
    private final a<NisnassApiService> apiClient;
    private final a<CartMapper> cartRepository;

    public CheckoutPresenterFactory(
            a<NisnassApiService> apiClient,
            a<CartMapper> cartRepository) {
        this.apiClient = apiClient;
        this.cartRepository = cartRepository;
    }

    public static CheckoutPresenterFactory create(a<NisnassApiService> apiClient,
            a<CartMapper> cartRepository
    ) {
        return new CheckoutPresenterFactory(apiClient, cartRepository);
    }

    @Override
    public ApplyAmberPointsInteractor get() {
        return new ApplyAmberPointsInteractor(apiClient.get(), cartRepository.get());
    }
}
