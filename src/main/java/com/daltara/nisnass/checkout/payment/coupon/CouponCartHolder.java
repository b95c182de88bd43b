/*
 * Wraps one CartUiModel set at construction; with no setter it is never replaced.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.cart.CartUiModel;

public final class CouponCartHolder {
  private CartUiModel cart;

  public CouponCartHolder(CartUiModel cart) {
    this.cart = cart;
  }

  public CartUiModel getCart() {
    return cart;
  }
}
