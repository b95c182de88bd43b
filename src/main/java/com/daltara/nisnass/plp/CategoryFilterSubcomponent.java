/*
 * Declares an AndroidInjector for CategoryFilterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.category.CategoryFilterFragment;

import dagger.android.AndroidInjector;

public interface CategoryFilterSubcomponent extends AndroidInjector<CategoryFilterFragment> {

    interface Builder extends AndroidInjector.Factory<CategoryFilterFragment> {}

}
