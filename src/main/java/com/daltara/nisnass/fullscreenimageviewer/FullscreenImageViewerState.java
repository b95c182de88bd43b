/*
 * Holds a list of pager item models and a position, both set once in the constructor. The list is
 * kept by reference, and the position is not checked against the list's size.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import com.daltara.nisnass.ui.views.imageviewer.ImageViewerPagerItemModel;

import java.util.List;

public class FullscreenImageViewerState {

    private List<ImageViewerPagerItemModel> items;

    private int position;

    public FullscreenImageViewerState(List<ImageViewerPagerItemModel> items, int position) {
        this.items = items;
        this.position = position;
    }

    public List<ImageViewerPagerItemModel> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }
}
