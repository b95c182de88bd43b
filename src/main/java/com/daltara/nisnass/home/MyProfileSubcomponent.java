/*
 * Dagger Android subcomponent that member-injects ProfileFragment. It is created per fragment
 * instance through the nested Builder.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.myprofile.ProfileFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyProfileSubcomponent
        extends AndroidInjector<ProfileFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<ProfileFragment> {
    }
}
