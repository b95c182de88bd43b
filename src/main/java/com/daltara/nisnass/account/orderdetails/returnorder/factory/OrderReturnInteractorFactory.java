package com.daltara.nisnass.account.orderdetails.returnorder.factory;

import com.daltara.nisnass.core.network.ApiService;

import javax.inject.Provider;

public final class OrderReturnInteractorFactory implements dagger.internal.Factory<OrderReturnInteractor> {
    private final Provider<ApiService> nisnassApiService;
    private final Provider<OrderReturnMapper> orderReturnMapper;

    public OrderReturnInteractorFactory(Provider<ApiService> nisnassApiService, Provider<OrderReturnMapper> orderReturnMapper) {
        this.nisnassApiService = nisnassApiService;
        this.orderReturnMapper = orderReturnMapper;
    }

    public static OrderReturnInteractorFactory create(Provider<ApiService> nisnassApiService, Provider<OrderReturnMapper> orderReturnMapper) {
        return new OrderReturnInteractorFactory(nisnassApiService, orderReturnMapper);
    }

    @Override
    public OrderReturnInteractor get() {
        return new OrderReturnInteractor(nisnassApiService.get(), orderReturnMapper.get());
    }
}
