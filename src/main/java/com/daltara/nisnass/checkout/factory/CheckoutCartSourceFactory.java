/*
 * Dagger factory that builds a new SignPayfortMapper from a CartMapper on every get() call.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.cart.interactor.CartMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutCartSourceFactory implements Factory<SignPayfortMapper> {
  private final Provider<CartMapper> cartProvider;

  public CheckoutCartSourceFactory(Provider<CartMapper> cartProvider) {
    this.cartProvider = cartProvider;
  }

  @Override
  public SignPayfortMapper get() {
    // CheckoutRepositoryFactory consumes this mapper type for SignPayfortInteractor.
    return new SignPayfortMapper(cartProvider.get());
  }

  public static CheckoutCartSourceFactory create(Provider<CartMapper> cartProvider) {
    return new CheckoutCartSourceFactory(cartProvider);
  }
}
