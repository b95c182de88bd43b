/*
 * Dagger Android subcomponent that performs member injection into the ColorAndSizeBottomSheet. Its
 * nested Builder creates it from that sheet instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ColorSizeSubcomponent
		extends AndroidInjector<ColorAndSizeBottomSheet> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<ColorAndSizeBottomSheet> {}
}
