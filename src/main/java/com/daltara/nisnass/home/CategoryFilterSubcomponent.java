/*
 * Injects app.di.onboarding.gender.GenderSelectionFragment, which is a different class from the
 * same-named fragment that GenderSelectionSubcomponent injects.
 */
package com.daltara.nisnass.home;

import app.di.onboarding.gender.GenderSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CategoryFilterSubcomponent
		extends AndroidInjector<GenderSelectionFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<GenderSelectionFragment> {}
}
