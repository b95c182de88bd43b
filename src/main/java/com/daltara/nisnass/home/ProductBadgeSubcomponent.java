/*
 * Subcomponent that member-injects DebugToolsFragment. It is built from the fragment instance by
 * the nested Builder.
 */
package com.daltara.nisnass.home;

import app.debugtools.DebugToolsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductBadgeSubcomponent
		extends AndroidInjector<DebugToolsFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<DebugToolsFragment> {}
}
