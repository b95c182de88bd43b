/*
 * Subcomponent that member-injects TrackOrderFragment. It is built from the fragment instance by
 * the nested Builder.
 */
package com.daltara.nisnass.home;

import app.trackorder.guest.TrackOrderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ReviewSubcomponent
		extends AndroidInjector<TrackOrderFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<TrackOrderFragment> {}
}
