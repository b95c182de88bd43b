package com.daltara.nisnass.checkout.amber;

import com.daltara.nisnass.core.network.NisnassApiService;

import app.account.profile.AmberUiHolder;
import g.b.c;
import k.a.a;

public final class OrderSummaryFactory implements c<UnlinkAmberInteractor> {
    private final a<NisnassApiService> nisnassApi;
    private final a<AmberUiHolder> amberUiHolder;

    public OrderSummaryFactory(
            a<NisnassApiService> nisnassApi,
            a<AmberUiHolder> amberUiHolder) {
        this.nisnassApi = nisnassApi;
        this.amberUiHolder = amberUiHolder;
    }

    public static OrderSummaryFactory create(a<NisnassApiService> nisnassApi,
            a<AmberUiHolder> amberUiHolder
    ) {
        return new OrderSummaryFactory(nisnassApi, amberUiHolder);
    }

    @Override
    public UnlinkAmberInteractor get() {
        return new UnlinkAmberInteractor(nisnassApi.get(), amberUiHolder.get());
    }
}
