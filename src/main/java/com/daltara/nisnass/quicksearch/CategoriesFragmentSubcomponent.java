/*
 * Dagger Android injector for CategoriesFragment, with a nested Builder serving as its injector
 * factory type.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.shop.CategoriesFragment;

public interface CategoriesFragmentSubcomponent extends dagger.android.AndroidInjector<CategoriesFragment>{
    public interface Builder extends dagger.android.AndroidInjector.Factory<CategoriesFragment> {

    }
}
