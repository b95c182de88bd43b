/*
 * Dagger Android subcomponent for member injection into AmberAccountFragment. Its Builder creates
 * it per fragment instance.
 */
package com.daltara.nisnass.home;

import app.account.amber.AmberAccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ImageSubcomponent
		extends AndroidInjector<AmberAccountFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AmberAccountFragment> {}
}
