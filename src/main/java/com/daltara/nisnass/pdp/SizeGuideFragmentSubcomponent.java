/*
 * Dagger Android injector for SizeGuideFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.sizeguide.ui.SizeGuideFragment;

import dagger.android.AndroidInjector;

public interface SizeGuideFragmentSubcomponent extends AndroidInjector<SizeGuideFragment> {

    interface Builder extends AndroidInjector.Factory<SizeGuideFragment> {
    }
}
