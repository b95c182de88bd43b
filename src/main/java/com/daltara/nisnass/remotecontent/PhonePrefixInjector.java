/*
 * Dagger Android injector for PhonePrefixSelectionDialogFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates the injector for each fragment instance.
 */
package com.daltara.nisnass.remotecontent;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;

import dagger.android.AndroidInjector;

public interface PhonePrefixInjector extends AndroidInjector<PhonePrefixSelectionDialogFragment> {
    public interface Builder extends AndroidInjector.Factory<PhonePrefixSelectionDialogFragment> {

    }
}
