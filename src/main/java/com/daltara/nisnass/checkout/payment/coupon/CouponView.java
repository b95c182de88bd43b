/*
 * View contract adding coupon-applied feedback, a loading toggle and cart display to BaseView.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.cart.CartUiModel;
import com.daltara.nisnass.core.base.BaseView;

public interface CouponView extends BaseView {

  void showCouponApplied();

  void setLoading(boolean active);

  void showCart(CartUiModel cart);
}
