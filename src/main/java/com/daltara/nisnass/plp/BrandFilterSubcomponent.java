/*
 * Declares an AndroidInjector for BrandFilterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.brand.BrandFilterFragment;

import dagger.android.AndroidInjector;

public interface BrandFilterSubcomponent extends AndroidInjector<BrandFilterFragment> {

    interface Builder extends AndroidInjector.Factory<BrandFilterFragment> {}
}
