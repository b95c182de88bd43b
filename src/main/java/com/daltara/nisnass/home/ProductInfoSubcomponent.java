/*
 * Subcomponent whose inject call fills CancelReasonDialog's members. It is created through the
 * nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.di.core.CancelReasonDialog;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductInfoSubcomponent
		extends AndroidInjector<CancelReasonDialog> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CancelReasonDialog> {}
}
