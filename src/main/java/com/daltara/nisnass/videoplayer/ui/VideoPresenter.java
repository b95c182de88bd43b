/*
 * Fragment presenter whose only action is to post a VideoErrorEvent when the error dialog's button
 * is pressed; VideoPlayerSubscriber handles that event by closing the activity.
 */
package com.daltara.nisnass.videoplayer.ui;

import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.videoplayer.VideoErrorEvent;

public class VideoPresenter extends BasePresenter<VideoFragmentView> {

    void onErrorDismissed() {
        postEvent(new VideoErrorEvent());
    }
}
