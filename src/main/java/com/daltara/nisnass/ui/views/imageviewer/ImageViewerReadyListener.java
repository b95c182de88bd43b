package com.daltara.nisnass.ui.views.imageviewer;

/**
 * A callback for when the initial element has been laid out
 * and is ready to start an animation from
 */
public interface ImageViewerReadyListener {
    /**
     * Fired from the pre-draw callback of the initial page only.
     */
    void onReady();
}
