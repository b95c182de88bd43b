/*
 * Dagger Android injector for GenderSelectionFragment; its nested Builder is the factory that
 * creates that injector.
 */
package com.daltara.nisnass.onboarding;

import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;

import dagger.android.AndroidInjector;

public interface GenderSelectionSubcomponent extends AndroidInjector<GenderSelectionFragment> {
    interface Builder extends AndroidInjector.Factory<GenderSelectionFragment> {
    }
}
