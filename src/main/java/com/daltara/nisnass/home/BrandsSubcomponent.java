/*
 * Dagger Android subcomponent for member injection into BrandsFragment. Its Builder creates it
 * from the fragment being injected.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.brands.BrandsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BrandsSubcomponent
        extends AndroidInjector<BrandsFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<BrandsFragment> {
    }
}
