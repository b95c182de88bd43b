/*
 * View contract that adds one call to show the image at a given position.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import com.daltara.nisnass.core.base.BaseView;

public interface FullscreenImageViewerView extends BaseView {

    void showImage(int position);

}
