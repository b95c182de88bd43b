/*
 * Declares an AndroidInjector for FilterDialogFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.FilterDialogFragment;

import dagger.android.AndroidInjector;

public interface FiltersSubcomponent extends AndroidInjector<FilterDialogFragment> {

    interface Builder extends AndroidInjector.Factory<FilterDialogFragment> {}
}
