/*
 * Subcomponent whose inject call fills SendEmailFragment's members. It is created through its
 * nested Builder factory.
 */
package com.daltara.nisnass.home;

import app.sendemail.ui.SendEmailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductReviewSubcomponent
		extends AndroidInjector<SendEmailFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<SendEmailFragment> {}
}
