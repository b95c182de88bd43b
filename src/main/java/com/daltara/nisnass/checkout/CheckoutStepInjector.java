/*
 * Declares a dagger.android injector for CODVerificationFragment plus a nested factory interface
 * that creates it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.codverification2.CODVerificationFragment;
import dagger.android.AndroidInjector;

public interface CheckoutStepInjector extends AndroidInjector<CODVerificationFragment> {

    interface CheckoutStepInjectorBuilder extends AndroidInjector.Factory<CODVerificationFragment> {}
}
