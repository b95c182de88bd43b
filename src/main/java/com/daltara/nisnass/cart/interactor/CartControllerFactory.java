/*
 * Builds the CartMapper that CartPresenterFactory takes, from seven providers. These include a
 * BagBadgeCounter and a CartShipmentMapper of the kinds that CartViewStateFactory and
 * CartBadgeAdapterFactory build. The static create method and the constructor only store the
 * providers. get() reads each of them once and passes the values, in field order, to the
 * CartMapper constructor.
 */
package com.daltara.nisnass.cart.interactor;

import com.daltara.nisnass.cart.BagBadgeCounter;
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;
import app.account.profile.AmberUiHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartControllerFactory implements Factory<CartMapper> {
    /**
     * The fields hold providers rather than values, so nothing is resolved when the factory is
     * created. Their order here matches the CartMapper constructor parameters.
     */
    private final Provider<UrlBuilder> appContextProvider;
    private final Provider<BagBadgeCounter> cartMapperProvider;
    private final Provider<AmberUiHolder> currencyFormatterProvider;
    /**
     * A BadgeUiModelMapper is requested here directly, and the CartShipmentMapper from
     * cartBadgeAdapterProvider is also built around one. Whether both are the same object depends
     * on how the two providers are bound.
     */
    private final Provider<BadgeUiModelMapper> badgeMapperProvider;
    private final Provider<AmberUiMapper> checkoutMapperProvider;
    private final Provider<ComponentUiMapper> componentRendererProvider;
    private final Provider<CartShipmentMapper> cartBadgeAdapterProvider;

    public CartControllerFactory(Provider<UrlBuilder> appContextProvider,
                                 Provider<BagBadgeCounter> cartMapperProvider,
                                 Provider<AmberUiHolder> currencyFormatterProvider,
                                 Provider<BadgeUiModelMapper> badgeMapperProvider,
                                 Provider<AmberUiMapper> checkoutMapperProvider,
                                 Provider<ComponentUiMapper> componentRendererProvider,
                                 Provider<CartShipmentMapper> cartBadgeAdapterProvider) {
        this.appContextProvider = appContextProvider;
        this.cartMapperProvider = cartMapperProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.badgeMapperProvider = badgeMapperProvider;
        this.checkoutMapperProvider = checkoutMapperProvider;
        this.componentRendererProvider = componentRendererProvider;
        this.cartBadgeAdapterProvider = cartBadgeAdapterProvider;
    }

    public static CartControllerFactory create(Provider<UrlBuilder> appContextProvider,
                                               Provider<BagBadgeCounter> cartMapperProvider,
                                               Provider<AmberUiHolder> currencyFormatterProvider,
                                               Provider<BadgeUiModelMapper> badgeMapperProvider,
                                               Provider<AmberUiMapper> checkoutMapperProvider,
                                               Provider<ComponentUiMapper> componentRendererProvider,
                                               Provider<CartShipmentMapper> cartBadgeAdapterProvider) {
        // Forwards the seven providers in the same order as the constructor. All seven type
        // parameters differ, so a misplaced argument fails to compile.
        return new CartControllerFactory(appContextProvider, cartMapperProvider, currencyFormatterProvider,
                badgeMapperProvider, checkoutMapperProvider, componentRendererProvider,
                cartBadgeAdapterProvider);
    }

    @Override
    public CartMapper get() {
        // Returns a fresh CartMapper on each call, querying the providers left to right. An
        // exception from any provider aborts construction.
        return new CartMapper(appContextProvider.get(),
                cartMapperProvider.get(),
                currencyFormatterProvider.get(),
                badgeMapperProvider.get(),
                checkoutMapperProvider.get(),
                componentRendererProvider.get(),
                cartBadgeAdapterProvider.get());
    }
}
