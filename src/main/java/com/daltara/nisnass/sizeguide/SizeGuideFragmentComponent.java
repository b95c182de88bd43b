/*
 * Dagger Android injector for SizeGuideFragment, with a nested factory interface that produces
 * that injector.
 */
package com.daltara.nisnass.sizeguide;

import com.daltara.nisnass.sizeguide.ui.SizeGuideFragment;

import dagger.android.AndroidInjector;

public interface SizeGuideFragmentComponent extends AndroidInjector<SizeGuideFragment> {

    interface SizeGuideFragmentComponentBuilder extends AndroidInjector.Factory<SizeGuideFragment> {
    }
}
