package com.daltara.nisnass.home;

import app.common.features.search.SearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchSubcomponent
		extends AndroidInjector<SearchFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<SearchFragment> {}
}
