/*
 * Connects the fragment's ImagePosition event to the activity. The greenrobot event bus delivers
 * each ImagePosition to onImageSelected, which passes its position to showImage only while a view
 * is attached.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.fullscreenimageviewer.fragment.ImagePosition;

import org.greenrobot.eventbus.Subscribe;

public class FullScreenImageViewerPresenter extends BasePresenter<FullscreenImageViewerView> {

    @Subscribe
    public void onImageSelected(ImagePosition imagePosition) {
        if (isViewAttached()) getView().showImage(imagePosition.getPosition());
    }
}
