/*
 * View contract whose only addition reports an image id as an int.
 */
package com.daltara.nisnass.fullscreenimageviewer.fragment;

import com.daltara.nisnass.core.base.BaseView;

public interface FullscreenImageView extends BaseView {
  int getImageId();
}
