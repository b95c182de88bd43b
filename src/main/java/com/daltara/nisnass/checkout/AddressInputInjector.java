/*
 * Declares a dagger.android injector contract for AddressInputFragment, plus a nested factory
 * interface that builds that injector.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.delivery.addressinput.AddressInputFragment;
import dagger.android.AndroidInjector;

public interface AddressInputInjector extends AndroidInjector<AddressInputFragment> {

    interface AddressInputInjectorBuilder extends AndroidInjector.Factory<AddressInputFragment> {}
}
