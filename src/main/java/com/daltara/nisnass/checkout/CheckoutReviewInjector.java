/*
 * Declares a dagger.android injector and its nested factory for CodVerificationEditNumberFragment
 * member injection.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.codverification.CodVerificationEditNumberFragment;
import dagger.android.AndroidInjector;

public interface CheckoutReviewInjector extends AndroidInjector<CodVerificationEditNumberFragment> {

    interface CheckoutReviewInjectorBuilder extends AndroidInjector.Factory<CodVerificationEditNumberFragment> {}
}
