/*
 * Declares an AndroidInjector for SizeCodeFilterFragment, with a nested Builder that serves as
 * that fragment's AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.plp.filters.sizecode.SizeCodeFilterFragment;

import dagger.android.AndroidInjector;

public interface SizeCodeFilterSubcomponent extends AndroidInjector<SizeCodeFilterFragment> {
    interface Builder extends AndroidInjector.Factory<SizeCodeFilterFragment> {}
}
