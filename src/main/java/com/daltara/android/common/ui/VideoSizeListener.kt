/*
 * Copies the player's current video size into the view. Only when both sides are non-zero does it
 * fix the surface holder to that size and request a new layout.
 */
package com.daltara.android.common.ui

import android.media.MediaPlayer

internal class VideoSizeListener(private val videoView: ATDMutedVideoView) :
        MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        videoView.videoWidth = mp.videoWidth
        videoView.videoHeight = mp.videoHeight
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.holder.setFixedSize(videoView.videoWidth, videoView.videoHeight)
            videoView.requestLayout()
        }
    }
}
