/*
 * Declares a Dagger Android injector for PreviewFragment, with a nested Builder serving as its
 * AndroidInjector factory.
 */
package com.daltara.nisnass.splash;

import com.daltara.nisnass.splash.presenter.PreviewFragment;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<PreviewFragment> {
    interface Builder extends AndroidInjector.Factory<PreviewFragment> {
    }
}
