/*
 * Declares an AndroidInjector for ColorAndSizeBottomSheet, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;

import dagger.android.AndroidInjector;

public interface ColorAndSizeSubcomponent extends AndroidInjector<ColorAndSizeBottomSheet> {

    interface Builder extends AndroidInjector.Factory<ColorAndSizeBottomSheet> { }

}
