/*
 * Subcomponent that member-injects BaseUrlFragment. It is built from the fragment instance by the
 * nested Builder.
 */
package com.daltara.nisnass.home;

import app.debugtools.baseurl.BaseUrlFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductVariantSubcomponent
		extends AndroidInjector<BaseUrlFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<BaseUrlFragment> {}
}
