/*
 * Dagger Android subcomponent for member injection into CallUsFragment. Its Builder creates it per
 * fragment instance.
 */
package com.daltara.nisnass.home;

import app.account.factory.CallUsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductListSubcomponent
		extends AndroidInjector<CallUsFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CallUsFragment> {}
}
