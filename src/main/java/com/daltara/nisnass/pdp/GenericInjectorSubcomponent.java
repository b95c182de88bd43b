/*
 * Dagger Android injector whose only target is EmirateSelectionFragment, created through the
 * nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import evvaren.EmirateSelectionFragment;

import dagger.android.AndroidInjector;

public interface GenericInjectorSubcomponent extends AndroidInjector<EmirateSelectionFragment> {

    interface Builder extends AndroidInjector.Factory<EmirateSelectionFragment> {}
}
