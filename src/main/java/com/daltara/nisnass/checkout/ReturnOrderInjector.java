/*
 * Declares a dagger.android injector targeting ReturnOrderFragment, plus a nested factory
 * interface that creates that injector.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderFragment;
import dagger.android.AndroidInjector;

public interface ReturnOrderInjector extends AndroidInjector<ReturnOrderFragment> {

    interface ReturnOrderInjectorBuilder extends AndroidInjector.Factory<ReturnOrderFragment> {}
}
