package com.daltara.nisnass.pdp;

import com.daltara.nisnass.pdp.ui.PdpFragmentNew;

import dagger.android.AndroidInjector;

public interface PdpFragmentVariantSubcomponent extends AndroidInjector<PdpFragmentNew> {

    interface Builder extends AndroidInjector.Factory<PdpFragmentNew> {
    }
}
