/*
 * Declares an AndroidInjector for ColorFilterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.color.ColorFilterFragment;

import dagger.android.AndroidInjector;

public interface ColorFilterSubcomponent extends AndroidInjector<ColorFilterFragment> {
    interface Builder extends AndroidInjector.Factory<ColorFilterFragment> {}
}
