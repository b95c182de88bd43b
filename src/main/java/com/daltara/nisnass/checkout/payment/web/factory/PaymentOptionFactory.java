/*
 * Builds PaymentResponseMapper objects for Dagger. Each get() call asks the stored provider for a
 * CartMapper and wraps it in a new mapper, so this factory keeps no mapper between calls.
 */
package com.daltara.nisnass.checkout.payment.web.factory;

import com.daltara.nisnass.cart.interactor.CartMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger factory for {@link PaymentResponseMapper}. */
public final class PaymentOptionFactory implements Factory<PaymentResponseMapper> {
  private final Provider<CartMapper> cartProvider;

  public PaymentOptionFactory(Provider<CartMapper> cartProvider) {
    this.cartProvider = cartProvider;
  }

  public static PaymentOptionFactory create(Provider<CartMapper> cartProvider) {
    return new PaymentOptionFactory(cartProvider);
  }


  @Override
  public PaymentResponseMapper get() {
    return new PaymentResponseMapper(cartProvider.get());
  }
}
