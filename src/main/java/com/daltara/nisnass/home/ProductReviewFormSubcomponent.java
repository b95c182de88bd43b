package com.daltara.nisnass.home;

import app.common.features.account.settings.language.LanguageSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductReviewFormSubcomponent
		extends AndroidInjector<LanguageSelectionFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<LanguageSelectionFragment> {}
}
