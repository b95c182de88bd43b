/*
 * Dagger Android subcomponent that injects AccountSettingsFragment's members. It is created from
 * the fragment by its nested Builder.
 */
package com.daltara.nisnass.home;

import app.di.profile.AccountSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileSubcomponent
		extends AndroidInjector<AccountSettingsFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AccountSettingsFragment> {}
}
