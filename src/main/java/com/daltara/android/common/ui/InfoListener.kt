/*
 * Forwards every MediaPlayer info event unchanged to the video view's onInfoListener, if one is
 * set, and always returns true.
 */
package com.daltara.android.common.ui

import android.media.MediaPlayer

internal class InfoListener(private val videoView: ATDMutedVideoView) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (videoView.onInfoListener != null) {
            videoView.onInfoListener?.onInfo(mp, what, extra)
        }
        return true
    }
}
