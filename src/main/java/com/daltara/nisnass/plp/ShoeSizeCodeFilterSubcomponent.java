/*
 * Declares an AndroidInjector for ShoeSizeCodeFragment, with a nested Builder that serves as that
 * fragment's AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.shoesizecode.ui.ShoeSizeCodeFragment;

import dagger.android.AndroidInjector;

public interface ShoeSizeCodeFilterSubcomponent extends AndroidInjector<ShoeSizeCodeFragment> {
    interface Builder extends AndroidInjector.Factory<ShoeSizeCodeFragment> {}
}
