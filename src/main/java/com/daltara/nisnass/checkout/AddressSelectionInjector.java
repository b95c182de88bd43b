/*
 * Declares a dagger.android injector contract whose target is PaymentFragment, with a nested
 * factory that creates it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.factory.PaymentFragment;
import dagger.android.AndroidInjector;

public interface AddressSelectionInjector extends AndroidInjector<PaymentFragment> {

    interface AddressSelectionInjectorBuilder extends AndroidInjector.Factory<PaymentFragment> {}
}
