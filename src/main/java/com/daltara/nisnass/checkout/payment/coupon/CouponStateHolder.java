/*
 * Holds one CartUiModel fixed at construction and exposed read-only through getCart.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.cart.CartUiModel;

public final class CouponStateHolder {
  private CartUiModel cart;

  public CouponStateHolder(CartUiModel cart) {
    this.cart = cart;
  }

  public CartUiModel getCart() {
    return cart;
  }
}
