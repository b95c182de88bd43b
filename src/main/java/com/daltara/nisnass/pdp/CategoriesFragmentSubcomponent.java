/*
 * Dagger Android injector for CategoriesFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.shop.CategoriesFragment;

import dagger.android.AndroidInjector;

public interface CategoriesFragmentSubcomponent extends AndroidInjector<CategoriesFragment> {

    interface Builder extends AndroidInjector.Factory<CategoriesFragment> {
    }
}
