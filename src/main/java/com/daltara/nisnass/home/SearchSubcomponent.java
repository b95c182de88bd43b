/*
 * Dagger Android subcomponent that injects QuickSearchFragment's members. It is created per
 * fragment through its nested Builder.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.quicksearch.ui.QuickSearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchSubcomponent
		extends AndroidInjector<QuickSearchFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<QuickSearchFragment> {}
}
