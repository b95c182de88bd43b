/*
 * Declares a Dagger Android injector for SplashFragment, whose nested Builder acts as the
 * AndroidInjector factory that creates it.
 */
package com.daltara.nisnass.splash;

import com.daltara.nisnass.splash.fragment.SplashFragment;

import dagger.android.AndroidInjector;

public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    interface Builder extends AndroidInjector.Factory<SplashFragment> {
    }
}
