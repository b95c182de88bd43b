/*
 * Subcomponent that member-injects AccountFragment. It is built from the fragment instance by its
 * nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.account.profile.AccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CartSubcomponent
		extends AndroidInjector<AccountFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AccountFragment> {}
}
