/*
 * Dagger AndroidInjector contract for VideoFragment, with a nested AndroidInjector.Factory that
 * creates it for a given fragment.
 */
package com.daltara.nisnass.videoplayer;

import com.daltara.nisnass.videoplayer.ui.VideoFragment;

import dagger.android.AndroidInjector;

public interface VideoFragmentInjector extends AndroidInjector<VideoFragment> {

    interface VideoFragmentInjectorBuilder extends AndroidInjector.Factory<VideoFragment> {
    }
}
