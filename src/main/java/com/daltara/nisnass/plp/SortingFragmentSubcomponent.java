/*
 * Declares an AndroidInjector for SortingFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.sorting.SortingFragment;

import dagger.android.AndroidInjector;

public interface SortingFragmentSubcomponent extends AndroidInjector<SortingFragment> {
    interface Builder extends AndroidInjector.Factory<SortingFragment> {}
}
