package com.daltara.android.common.ui

import android.media.MediaPlayer

internal class PreparedListener(private val videoView: ATDMutedVideoView) :
        MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Marks the player prepared and enables pause and seek-back before notifying the client
        // listener.
        videoView.currentState = 2
        videoView.isPrepared = true

        videoView.canSeekBack = videoView.isPrepared
        videoView.canPause = videoView.canSeekBack

        if (videoView.onPreparedListener != null) {
            videoView.onPreparedListener?.onPrepared(videoView.getMediaPlayer())
        }
        if (videoView.mediaController != null) {
            videoView.mediaController?.setEnabled(true)
        }
        videoView.videoWidth = mp.videoWidth
        videoView.videoHeight = mp.videoHeight

        // Replays a seek requested before preparation; 0 means none is pending.
        val seekToPosition = videoView.seekWhenPrepared
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition)
        }

        // Fixing the holder to the video size normally brings a surfaceChanged call, which starts
        // playback when the target state is 3.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.holder.setFixedSize(videoView.videoWidth, videoView.videoHeight)
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (videoView.targetState == 3) {
                    videoView.start()
                    if (videoView.mediaController != null) {
                        videoView.mediaController?.show()
                    }
                } else if (!videoView.isPlaying &&
                        (seekToPosition != 0 || videoView.currentPosition > 0)) {
                    if (videoView.mediaController != null) {
                        // Show the media controls when we're paused into a video and make 'em stick.
                        videoView.mediaController?.show(0)
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.targetState == 3) {
                videoView.start()
            }
        }
    }
}
