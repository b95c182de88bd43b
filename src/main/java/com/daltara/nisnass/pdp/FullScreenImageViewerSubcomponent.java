/*
 * Dagger Android injector for FullScreenImageViewerFragment; the nested Builder is the factory
 * that creates it for each fragment instance.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.fullscreenimageviewer.fragment.FullScreenImageViewerFragment;

import dagger.android.AndroidInjector;

public interface FullScreenImageViewerSubcomponent extends AndroidInjector<FullScreenImageViewerFragment> {

    interface Builder extends AndroidInjector.Factory<FullScreenImageViewerFragment> {
    }
}
