package com.daltara.nisnass.videoplayer.ui;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Sets the video cache server on a VideoFragment.
 */
public final class VideoPlayerInjector {

    /**
     * Must be called before the fragment's view is created, because onViewCreated uses videoCache
     * right away.
     */
    public static void setVideoCache(VideoFragment videoFragment, HttpProxyCacheServer videoCache) {
        videoFragment.videoCache = videoCache;
    }
}
