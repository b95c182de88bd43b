/*
 * Dagger Android injector for AddToBagFragment2, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.addtobag.AddToBagFragment2;

import dagger.android.AndroidInjector;

public interface AddToBagSubcomponent extends AndroidInjector<AddToBagFragment2> {

    interface Builder extends AndroidInjector.Factory<AddToBagFragment2> {
    }
}
