package com.daltara.nisnass.ui.views.imageviewer;

import android.widget.ImageView;

/**
 * The listener to image view clicks
 */
public interface ImageViewerClickListener {

    /**
     * Not called when the adapter has no listener set.
     */
    void onImageClicked(ImageView view, ImageViewerPagerItemModel item);
}
