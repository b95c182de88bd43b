/*
 * Dagger Android injector for PhonePrefixSelectionDialogFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates it for each dialog instance.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;

import dagger.android.AndroidInjector;

public abstract interface PhonePrefixSubcomponent extends AndroidInjector<PhonePrefixSelectionDialogFragment> {

public static interface Builder extends AndroidInjector.Factory<PhonePrefixSelectionDialogFragment> {

}

}
