/*
 * Dagger Android injector for ColorAndSizeBottomSheet, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.shop;

import com.daltara.nisnass.colorandsize.ColorAndSizeBottomSheet;

import dagger.android.AndroidInjector;

public interface ColorAndSizeInjector extends AndroidInjector<ColorAndSizeBottomSheet> {
    public interface Builder extends AndroidInjector.Factory<ColorAndSizeBottomSheet> {

    }
}
