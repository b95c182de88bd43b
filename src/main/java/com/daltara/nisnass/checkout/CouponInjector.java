package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.payment.coupon.CouponFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injects CouponFragment; the nested factory creates one injector per fragment instance.
 */
public interface CouponInjector extends AndroidInjector<CouponFragment> {

    interface CouponInjectorBuilder extends AndroidInjector.Factory<CouponFragment> {}
}
