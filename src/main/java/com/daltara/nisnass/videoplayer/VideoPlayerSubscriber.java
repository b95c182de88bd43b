/*
 * Activity presenter that receives VideoErrorEvent through EventBus and responds by telling its
 * VideoActivityView to close.
 */
package com.daltara.nisnass.videoplayer;

import com.daltara.nisnass.core.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class VideoPlayerSubscriber extends BasePresenter<VideoActivityView> {


    @Subscribe
    public void onVideoError(VideoErrorEvent event) {
        getView().close();
    }
}
