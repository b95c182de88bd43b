package com.daltara.nisnass.account.orderdetails.returnorder.factory;

import com.daltara.nisnass.core.UrlBuilder;

import k.a.a;

public final class OrderReturnMapperFactory implements g.b.c<OrderReturnMapper> {
    private final a<UrlBuilder> urlBuilder;

    public OrderReturnMapperFactory(a<UrlBuilder> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    public static OrderReturnMapperFactory create(a<UrlBuilder> urlBuilder) {
        return new OrderReturnMapperFactory(urlBuilder);
    }

    @Override
    public OrderReturnMapper get() {
        return new OrderReturnMapper(urlBuilder.get());
    }
}
