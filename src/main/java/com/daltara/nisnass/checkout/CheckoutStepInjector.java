package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.codverification2.CodVerificationFragment;
import dagger.android.AndroidInjector;

public interface CheckoutStepInjector extends AndroidInjector<CodVerificationFragment> {

    interface CheckoutStepInjectorBuilder extends AndroidInjector.Factory<CodVerificationFragment> {}
}
