/*
 * Creates a CartShipmentMapper for Dagger, wrapping the BadgeUiModelMapper drawn from its single
 * provider at the moment get() is called.
 */
package com.daltara.nisnass.cart.interactor;

import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartBadgeAdapterFactory implements Factory<CartShipmentMapper> {
    private final Provider<BadgeUiModelMapper> badgeMapperProvider;

    public CartBadgeAdapterFactory(Provider<BadgeUiModelMapper> badgeMapperProvider) {
        this.badgeMapperProvider = badgeMapperProvider;
    }

    public static CartBadgeAdapterFactory create(Provider<BadgeUiModelMapper> badgeMapperProvider) {
        return new CartBadgeAdapterFactory(badgeMapperProvider);
    }

    @Override
    public CartShipmentMapper get() {
        // Each call yields a new mapper. The provider is not read until here, so creating the
        // factory itself resolves nothing.
        return new CartShipmentMapper(badgeMapperProvider.get());
    }
}
