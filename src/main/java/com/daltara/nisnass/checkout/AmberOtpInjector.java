/*
 * Declares a dagger.android injector for AmberOtpFragment and a nested factory interface that
 * builds it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment;
import dagger.android.AndroidInjector;

public interface AmberOtpInjector extends AndroidInjector<AmberOtpFragment> {

    interface AmberOtpInjectorBuilder extends AndroidInjector.Factory<AmberOtpFragment> {}
}
