/*
 * Dagger Android subcomponent that injects EditProfileFragment's members. Its nested Builder
 * factory creates it from the fragment being injected.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.myprofile.di.EditProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyProfileSectionSubcomponent
        extends AndroidInjector<EditProfileFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<EditProfileFragment> {
    }
}
