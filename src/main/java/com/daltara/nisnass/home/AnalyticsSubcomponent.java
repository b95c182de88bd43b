/*
 * Subcomponent whose inject call fills the members of CitySelectionDialogFragment. It is created
 * through the nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.cityselection.CitySelectionDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AnalyticsSubcomponent
		extends AndroidInjector<CitySelectionDialogFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CitySelectionDialogFragment> {}
}
