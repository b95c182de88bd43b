package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.confirmation.ConfirmationFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injects ConfirmationFragment; the nested factory creates one injector per fragment
 * instance.
 */
public interface ConfirmationInjector extends AndroidInjector<ConfirmationFragment> {

    interface ConfirmationInjectorBuilder extends AndroidInjector.Factory<ConfirmationFragment> {}
}
