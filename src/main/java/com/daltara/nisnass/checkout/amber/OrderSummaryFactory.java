/*
 * Dagger factory producing a new UnlinkAmberInteractor on every get(), built from a
 * NisnassApiService and an AmberUiHolder fetched from their providers at call time.
 */
package com.daltara.nisnass.checkout.amber;

import com.daltara.nisnass.core.network.NisnassApiService;

import app.account.profile.AmberUiHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderSummaryFactory implements Factory<UnlinkAmberInteractor> {
    private final Provider<NisnassApiService> nisnassApi;
    private final Provider<AmberUiHolder> amberUiHolder;

    public OrderSummaryFactory(
            Provider<NisnassApiService> nisnassApi,
            Provider<AmberUiHolder> amberUiHolder) {
        this.nisnassApi = nisnassApi;
        this.amberUiHolder = amberUiHolder;
    }

    public static OrderSummaryFactory create(Provider<NisnassApiService> nisnassApi,
            Provider<AmberUiHolder> amberUiHolder
    ) {
        return new OrderSummaryFactory(nisnassApi, amberUiHolder);
    }

    @Override
    public UnlinkAmberInteractor get() {
        // Neither provider is called before this point, so constructing the factory or calling
        // create builds no dependency.
        return new UnlinkAmberInteractor(nisnassApi.get(), amberUiHolder.get());
    }
}
