/*
 * Subcomponent that member-injects AccountHelpFragment. It is created per fragment through the
 * nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.account.help.AccountHelpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductRatingSubcomponent
		extends AndroidInjector<AccountHelpFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AccountHelpFragment> {}
}
