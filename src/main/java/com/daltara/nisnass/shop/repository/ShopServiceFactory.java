/*
 * Dagger factory that creates a new ShopRepository on each get call, giving it the API service and
 * a ShopUIMapper fetched from its providers at that moment.
 */
package com.daltara.nisnass.shop.repository;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.shop.mapper.ShopUIMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopServiceFactory implements Factory<ShopRepository> {
    private final Provider<NisnassApiService> apiServiceProvider;
    private final Provider<ShopUIMapper> shopUIMapperProvider;

    public ShopServiceFactory(Provider<NisnassApiService> apiServiceProvider, Provider<ShopUIMapper> shopUIMapperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.shopUIMapperProvider = shopUIMapperProvider;
    }

    public static ShopServiceFactory create(Provider<NisnassApiService> apiServiceProvider, Provider<ShopUIMapper> shopUIMapperProvider) {
        return new ShopServiceFactory(apiServiceProvider, shopUIMapperProvider);
    }

    @Override
    public ShopRepository get() {
        // Arguments follow ShopRepository's constructor order: API service first, then the mapper.
        return new ShopRepository(this.apiServiceProvider.get(), this.shopUIMapperProvider.get());
    }
}
