/*
 * Dagger Android injector for CategoriesFragment, with its Builder as the injector factory.
 */
package com.daltara.nisnass.shop;

import dagger.android.AndroidInjector;

public interface CategoriesFragmentInjector extends AndroidInjector<CategoriesFragment> {
  public interface Builder extends AndroidInjector.Factory<CategoriesFragment> {

  }
}
