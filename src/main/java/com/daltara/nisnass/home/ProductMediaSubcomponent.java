/*
 * Dagger Android subcomponent that injects HomeFragment's members. Its nested Builder creates it
 * from the fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.home.ui.HomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductMediaSubcomponent
		extends AndroidInjector<HomeFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<HomeFragment> {}
}
