/*
 * Dagger Android subcomponent that performs member injection into FullScreenImageViewerFragment.
 * Its nested Builder is the factory that creates it from the fragment instance.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import com.daltara.nisnass.fullscreenimageviewer.fragment.FullScreenImageViewerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FullscreenImageViewerSubcomponent
    extends AndroidInjector<FullScreenImageViewerFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<FullScreenImageViewerFragment> {}
}
