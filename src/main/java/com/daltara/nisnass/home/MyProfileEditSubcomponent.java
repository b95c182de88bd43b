/*
 * Dagger Android subcomponent that injects the members of UpsertAddressFragment. It is created
 * from the fragment instance by the nested Builder factory.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.myprofile.address.UpsertAddressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyProfileEditSubcomponent
        extends AndroidInjector<UpsertAddressFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<UpsertAddressFragment> {
    }
}
