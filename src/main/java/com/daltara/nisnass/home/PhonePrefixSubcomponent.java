/*
 * Dagger Android subcomponent that performs member injection into
 * PhonePrefixSelectionDialogFragment. Its nested Builder creates it from the dialog fragment
 * instance being injected.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PhonePrefixSubcomponent
        extends AndroidInjector<PhonePrefixSelectionDialogFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<PhonePrefixSelectionDialogFragment> {
    }
}
