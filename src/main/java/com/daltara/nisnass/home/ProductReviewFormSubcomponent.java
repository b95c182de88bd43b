/*
 * Dagger Android subcomponent that injects the members of LanguageSelectionFragment. Its nested
 * Builder factory creates it from that fragment.
 */
package com.daltara.nisnass.home;

import app.di.profileedit.LanguageSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductReviewFormSubcomponent
		extends AndroidInjector<LanguageSelectionFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<LanguageSelectionFragment> {}
}
