/*
 * Assigns an AmberUiHolder to a CouponFragment's presenterFactory field by direct field write.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import app.account.profile.AmberUiHolder;

public final class CouponFragmentInjector {
  public static void injectFragment(CouponFragment target, AmberUiHolder presenterFactory) {
    target.presenterFactory = presenterFactory;
  }
}
