/*
 * Dagger Android subcomponent that injects CategoriesFragment's members. It is created per
 * fragment through the nested Builder.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.shop.CategoriesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CategoriesSubcomponent
		extends AndroidInjector<CategoriesFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CategoriesFragment> {}
}
