/*
 * Declares an AndroidInjector for DiscountPercentFilterFragment, with a nested Builder that serves
 * as that fragment's AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.discountpercent.DiscountPercentFilterFragment;

import dagger.android.AndroidInjector;

public interface DiscountPercentFilterSubcomponent extends AndroidInjector<DiscountPercentFilterFragment> {
    interface Builder extends AndroidInjector.Factory<DiscountPercentFilterFragment> {}
}
