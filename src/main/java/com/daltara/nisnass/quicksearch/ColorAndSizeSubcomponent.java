/*
 * Dagger Android injector for ColorAndSizeBottomSheet, with a nested Builder serving as its
 * injector factory type.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;

public interface ColorAndSizeSubcomponent extends dagger.android.AndroidInjector<ColorAndSizeBottomSheet> {
    interface Builder extends dagger.android.AndroidInjector.Factory<ColorAndSizeBottomSheet> {}
}
