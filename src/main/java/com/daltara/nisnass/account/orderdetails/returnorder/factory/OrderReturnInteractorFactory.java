package com.daltara.nisnass.account.orderdetails.returnorder.factory;

import com.daltara.nisnass.core.network.ApiService;

import k.a.a;

public final class OrderReturnInteractorFactory implements g.b.c<OrderReturnInteractor> {
    private final a<ApiService> nisnassApiService;
    private final a<OrderReturnMapper> orderReturnMapper;

    public OrderReturnInteractorFactory(a<ApiService> nisnassApiService, a<OrderReturnMapper> orderReturnMapper) {
        this.nisnassApiService = nisnassApiService;
        this.orderReturnMapper = orderReturnMapper;
    }

    public static OrderReturnInteractorFactory create(a<ApiService> nisnassApiService, a<OrderReturnMapper> orderReturnMapper) {
        return new OrderReturnInteractorFactory(nisnassApiService, orderReturnMapper);
    }

    @Override
    public OrderReturnInteractor get() {
        return new OrderReturnInteractor(nisnassApiService.get(), orderReturnMapper.get());
    }
}
