/*
 * Declares an AndroidInjector for SaleFilterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.sale.SaleFilterFragment;

import dagger.android.AndroidInjector;

public interface PriceFilterSubcomponent extends AndroidInjector<SaleFilterFragment> {

    interface Builder extends AndroidInjector.Factory<SaleFilterFragment> {}
}
