package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.cart.interactor.CartMapper;

import g.b.c;
import k.a.a;

public final class CheckoutCartSourceFactory implements c<SignPayfortMapper> {
  private final a<CartMapper> cartProvider;

  public CheckoutCartSourceFactory(a<CartMapper> cartProvider) {
    this.cartProvider = cartProvider;
  }

  @Override
  public SignPayfortMapper get() {
    return new SignPayfortMapper(cartProvider.get());
  }

  public static CheckoutCartSourceFactory create(a<CartMapper> cartProvider) {
    return new CheckoutCartSourceFactory(cartProvider);
  }
}
