/*
 * Injects the onboarding.genderselection GenderSelectionFragment, not the app.di.onboarding.gender
 * class that CategoryFilterSubcomponent injects.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.onboarding.genderselection.GenderSelectionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface GenderSelectionSubcomponent
        extends AndroidInjector<GenderSelectionFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<GenderSelectionFragment> {
    }
}
