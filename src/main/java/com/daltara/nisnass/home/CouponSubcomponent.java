/*
 * Dagger Android subcomponent that member-injects CouponFragment. Its nested Builder factory
 * creates it from the fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.checkout.payment.coupon.CouponFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CouponSubcomponent
        extends AndroidInjector<CouponFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<CouponFragment> {
    }
}
