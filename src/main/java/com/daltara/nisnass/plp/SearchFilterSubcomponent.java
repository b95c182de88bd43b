/*
 * Declares an AndroidInjector for ShoeSizeFilterFragment, with a nested Builder that serves as
 * that fragment's AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.shoesize.ShoeSizeFilterFragment;

import dagger.android.AndroidInjector;

public interface SearchFilterSubcomponent extends AndroidInjector<ShoeSizeFilterFragment> {
    interface Builder extends AndroidInjector.Factory<ShoeSizeFilterFragment> {}
}
