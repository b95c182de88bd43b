/*
 * Dagger factory whose get builds a DeliveryInformationMapper around a CartMapper taken from its
 * single provider.
 */
package com.daltara.nisnass.checkout.delivery;

import com.daltara.nisnass.cart.interactor.CartMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShippingMethodPresenterFactory implements Factory<DeliveryInformationMapper> {
  private final Provider<CartMapper> cartMapper;

  public ShippingMethodPresenterFactory(Provider<CartMapper> cartMapper) {
    this.cartMapper = cartMapper;
  }

  public static ShippingMethodPresenterFactory create(Provider<CartMapper> cartMapper) {
    return new ShippingMethodPresenterFactory(cartMapper);
  }

  /**
   * Resolves the CartMapper from the provider on each call and wraps it in a new mapper.
   */
  @Override
  public DeliveryInformationMapper get() {
    return new DeliveryInformationMapper(cartMapper.get());
  }
}
