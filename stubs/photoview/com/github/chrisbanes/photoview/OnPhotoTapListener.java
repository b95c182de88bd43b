// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView, not served): told where
// on the photo a tap landed, as fractions of its width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
