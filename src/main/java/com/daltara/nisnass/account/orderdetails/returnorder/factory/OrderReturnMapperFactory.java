/*
 * Supplies OrderReturnMapper instances, each built from a UrlBuilder taken from the held provider
 * when get() is called.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.factory;

import com.daltara.nisnass.core.UrlBuilder;

import javax.inject.Provider;

public final class OrderReturnMapperFactory implements dagger.internal.Factory<OrderReturnMapper> {
    private final Provider<UrlBuilder> urlBuilder;

    public OrderReturnMapperFactory(Provider<UrlBuilder> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    public static OrderReturnMapperFactory create(Provider<UrlBuilder> urlBuilder) {
        return new OrderReturnMapperFactory(urlBuilder);
    }

    @Override
    public OrderReturnMapper get() {
        // A new mapper is constructed on every call.
        return new OrderReturnMapper(urlBuilder.get());
    }
}
