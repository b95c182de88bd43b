/*
 * Dagger Android injector for AddToBagFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.addtobag.AddToBagFragment;

import dagger.android.AndroidInjector;

public interface AddToBagFragmentSubcomponent extends AndroidInjector<AddToBagFragment> {

    interface Builder extends AndroidInjector.Factory<AddToBagFragment> {
    }
}
