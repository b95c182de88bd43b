/*
 * Declares the Dagger Android injector for CountrySelectionFragment, together with the factory
 * type through which such an injector is obtained for a fragment.
 */
package com.daltara.nisnass.countryselection;

import com.daltara.nisnass.countryselection.ui.CountrySelectionFragment;

import dagger.android.AndroidInjector;

public interface CountrySelectionSubcomponent
        extends AndroidInjector<CountrySelectionFragment> {

    interface CountrySelectionSubcomponentBuilder
            extends AndroidInjector.Factory<CountrySelectionFragment> {
    }
}
