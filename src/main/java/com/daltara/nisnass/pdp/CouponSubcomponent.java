/*
 * Dagger Android injector for CouponFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.checkout.payment.coupon.CouponFragment;

import dagger.android.AndroidInjector;

public interface CouponSubcomponent extends AndroidInjector<CouponFragment> {

    interface Builder extends AndroidInjector.Factory<CouponFragment> {}
}
