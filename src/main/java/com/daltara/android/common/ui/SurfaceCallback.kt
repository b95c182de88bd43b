package com.daltara.android.common.ui

import android.view.SurfaceHolder

/**
 * Callback to track when the Surface has been created
 * change and destroy. We want to update layout in response to
 * these events.
 */
class SurfaceCallback internal constructor(private val videoView: ATDMutedVideoView) : SurfaceHolder.Callback {

    /**
     * Records the new surface size. Playback starts only when a player exists, a start is wanted
     * (target state 3) and the surface matches the video size, replaying any pending seek first.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        videoView.surfaceWidth = w
        videoView.surfaceHeight = h
        val isValidState = videoView.targetState == 3
        val hasValidSize = videoView.videoWidth == w && videoView.videoHeight == h
        if (videoView.getMediaPlayer() != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared)
            }
            videoView.start()
        }
    }

    /**
     * Opening needs a surface, so the video is opened once one exists.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        videoView.surfaceHolder = holder
        videoView.openVideo()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // after we return from this we can't use the surface any more
        videoView.surfaceHolder = null
        if (videoView.mediaController != null) {
            videoView.mediaController?.hide()
        }
        // The player is released along with the surface; a later surfaceCreated opens the video
        // again.
        videoView.release(true)
    }
}
