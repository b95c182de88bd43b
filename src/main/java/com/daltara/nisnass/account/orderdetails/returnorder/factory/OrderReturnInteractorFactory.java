/*
 * Supplies OrderReturnInteractor instances to the injection graph; get() resolves the held API
 * service and mapper providers on each call and builds a new interactor from them.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.factory;

import com.daltara.nisnass.core.network.NisnassApiService;

import javax.inject.Provider;

public final class OrderReturnInteractorFactory implements dagger.internal.Factory<OrderReturnInteractor> {
    private final Provider<NisnassApiService> nisnassApiService;
    private final Provider<OrderReturnMapper> orderReturnMapper;

    public OrderReturnInteractorFactory(Provider<NisnassApiService> nisnassApiService, Provider<OrderReturnMapper> orderReturnMapper) {
        this.nisnassApiService = nisnassApiService;
        this.orderReturnMapper = orderReturnMapper;
    }

    public static OrderReturnInteractorFactory create(Provider<NisnassApiService> nisnassApiService, Provider<OrderReturnMapper> orderReturnMapper) {
        return new OrderReturnInteractorFactory(nisnassApiService, orderReturnMapper);
    }

    @Override
    public OrderReturnInteractor get() {
        // Resolving both providers here, not in the constructor, delays their creation until an
        // interactor is actually requested.
        return new OrderReturnInteractor(nisnassApiService.get(), orderReturnMapper.get());
    }
}
