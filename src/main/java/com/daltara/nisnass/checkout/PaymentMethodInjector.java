/*
 * Declares a dagger.android injector for CancelReasonDialog and a nested factory interface that
 * builds it.
 */
package com.daltara.nisnass.checkout;

import app.di.core.CancelReasonDialog;
import dagger.android.AndroidInjector;

public interface PaymentMethodInjector extends AndroidInjector<CancelReasonDialog> {

    interface PaymentMethodInjectorBuilder extends AndroidInjector.Factory<CancelReasonDialog> {}
}
