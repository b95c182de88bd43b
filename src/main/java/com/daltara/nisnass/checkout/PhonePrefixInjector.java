/*
 * Declares a dagger.android injector contract for PhonePrefixSelectionDialogFragment, with a
 * nested factory interface that produces that injector.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.PhonePrefixSelectionDialogFragment;
import dagger.android.AndroidInjector;

public interface PhonePrefixInjector extends AndroidInjector<PhonePrefixSelectionDialogFragment> {

    interface PhonePrefixInjectorBuilder extends AndroidInjector.Factory<PhonePrefixSelectionDialogFragment> {}
}
