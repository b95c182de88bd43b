package com.daltara.nisnass.pdp;

import com.daltara.nisnass.pdp.ui.PdpFragment;

import dagger.android.AndroidInjector;

public interface PdpFragmentSubcomponent extends AndroidInjector<PdpFragment> {

    interface Builder extends AndroidInjector.Factory<PdpFragment> {
    }
}
