/*
 * Dagger Android injector for VideoFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.videoplayer.ui.VideoFragment;

import dagger.android.AndroidInjector;

public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {

    interface Builder extends AndroidInjector.Factory<VideoFragment> {
    }
}
