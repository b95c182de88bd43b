/*
 * Dagger Android injector for PhonePrefixSelectionDialogFragment, created for each dialog through
 * the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;

import dagger.android.AndroidInjector;

public interface PhonePrefixSubcomponent extends AndroidInjector<PhonePrefixSelectionDialogFragment> {

    interface Builder extends AndroidInjector.Factory<PhonePrefixSelectionDialogFragment> {
    }
}
