/*
 * Declares an AndroidInjector for PriceFilterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.price.PriceFilterFragment;

import dagger.android.AndroidInjector;

public interface ItemFilterSubcomponent extends AndroidInjector<PriceFilterFragment> {
    interface Builder extends AndroidInjector.Factory<PriceFilterFragment> {}
}
