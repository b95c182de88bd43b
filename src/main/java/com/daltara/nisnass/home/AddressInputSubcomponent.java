/*
 * Dagger Android subcomponent that injects the members of AddressInputFragment. Its nested Builder
 * creates it from that fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddressInputSubcomponent
        extends AndroidInjector<AddressInputFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<AddressInputFragment> {
    }
}
