/*
 * Declares a dagger.android injector for PaymentWebViewFragment together with the nested factory
 * interface that builds it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.payment.web.PaymentWebViewFragment;
import dagger.android.AndroidInjector;

public interface PaymentWebInjector extends AndroidInjector<PaymentWebViewFragment> {

    interface PaymentWebInjectorBuilder extends AndroidInjector.Factory<PaymentWebViewFragment> {}
}
