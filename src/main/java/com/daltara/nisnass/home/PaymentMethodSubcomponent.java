/*
 * Subcomponent whose inject call fills ScheduleOrderReturnFragment's members. It is created
 * through the nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.di.session.ScheduleOrderReturnFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PaymentMethodSubcomponent
		extends AndroidInjector<ScheduleOrderReturnFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<ScheduleOrderReturnFragment> {}
}
