/*
 * Dagger factory that builds a fresh ShopUIMapper on every get call, pulling a UrlBuilder and a
 * ComponentUiMapper from its two providers at that moment.
 */
package com.daltara.nisnass.shop.mapper;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.UrlBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopUIMapperFactory implements Factory<ShopUIMapper> {
    private final Provider<ComponentUiMapper> componentMapperProvider;
    private final Provider<UrlBuilder> resourceProviderProvider;

    public ShopUIMapperFactory(Provider<UrlBuilder> resourceProviderProvider, Provider<ComponentUiMapper> componentMapperProvider) {
        this.resourceProviderProvider = resourceProviderProvider;
        this.componentMapperProvider = componentMapperProvider;
    }

    /**
     * Static entry point taking the providers in the same order as the constructor.
     */
    public static ShopUIMapperFactory create(Provider<UrlBuilder> resourceProviderProvider, Provider<ComponentUiMapper> componentMapperProvider) {
        return new ShopUIMapperFactory(resourceProviderProvider, componentMapperProvider);
    }

    @Override
    public ShopUIMapper get() {
        // The UrlBuilder goes first to match ShopUIMapper's constructor parameter order.
        return new ShopUIMapper(this.resourceProviderProvider.get(), this.componentMapperProvider.get());
    }
}
