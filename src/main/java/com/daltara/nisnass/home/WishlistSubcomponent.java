/*
 * Subcomponent whose inject call fills AmberSignInFragment's members. It is created from the
 * fragment through the nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.account.amber.signin.AmberSignInFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WishlistSubcomponent
		extends AndroidInjector<AmberSignInFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AmberSignInFragment> {}
}
