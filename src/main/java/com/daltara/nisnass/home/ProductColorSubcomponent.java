/*
 * Subcomponent that member-injects HeadersFragment. It is built from the fragment instance by the
 * nested Builder.
 */
package com.daltara.nisnass.home;

import app.debugtools.headers.HeadersFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductColorSubcomponent
		extends AndroidInjector<HeadersFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<HeadersFragment> {}
}
