package com.daltara.nisnass.home;

import app.common.features.account.settings.gender.GenderPreferenceFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CategoryFilterSubcomponent
		extends AndroidInjector<GenderPreferenceFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<GenderPreferenceFragment> {}
}
