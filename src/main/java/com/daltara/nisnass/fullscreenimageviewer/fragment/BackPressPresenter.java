/*
 * When closing, posts the attached view's current pager position as an ImagePosition event. It
 * does nothing if no view is attached.
 */
package com.daltara.nisnass.fullscreenimageviewer.fragment;

import com.daltara.nisnass.core.base.BasePresenter;

public class BackPressPresenter extends BasePresenter<FullscreenImageView> {

    public void close() {
        if (isViewAttached()) postEvent(new ImagePosition(getView().getImageId()));
    }
}
