package com.daltara.nisnass.videoplayer;

import com.daltara.nisnass.core.base.BaseView;

/**
 * View presenter interface used to communicate Video action results to the VideoActivity.
 */
public interface VideoActivityView extends BaseView {

    /**
     * Called when video is requested to be closed.
     */
    void close();

}
