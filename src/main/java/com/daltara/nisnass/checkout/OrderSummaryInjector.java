/*
 * Declares a dagger.android injector for CitySelectionDialogFragment with a nested factory
 * interface that creates it.
 */
package com.daltara.nisnass.checkout;

import app.cityselection.CitySelectionDialogFragment;
import dagger.android.AndroidInjector;

public interface OrderSummaryInjector extends AndroidInjector<CitySelectionDialogFragment> {

    interface OrderSummaryInjectorBuilder extends AndroidInjector.Factory<CitySelectionDialogFragment> {}
}
