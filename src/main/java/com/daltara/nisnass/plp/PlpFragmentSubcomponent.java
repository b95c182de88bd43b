/*
 * Declares an AndroidInjector for PlpFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.ui.PlpFragment;

import dagger.android.AndroidInjector;

public interface PlpFragmentSubcomponent extends AndroidInjector<PlpFragment> {

    interface Builder extends AndroidInjector.Factory<PlpFragment> {}

}
