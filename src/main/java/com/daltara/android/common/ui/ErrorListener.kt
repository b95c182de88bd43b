/*
 * Handles MediaPlayer errors for ATDMutedVideoView. It logs both codes, sets the view's current
 * and target state to -1, hides any media controller, and then offers the error to the view's own
 * onErrorListener.
 */
package com.daltara.android.common.ui

import android.media.MediaPlayer
import android.util.Log

internal class ErrorListener(private val videoView: ATDMutedVideoView) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, framework_err: Int, impl_err: Int): Boolean {
        Log.d(videoView.TAG, "Error: $framework_err,$impl_err")
        videoView.currentState = -1
        videoView.targetState = -1
        if (videoView.mediaController != null) {
            videoView.mediaController?.hide()
        }

        /*
         * If an error handler has been supplied, use it and finish.
         */
        if (videoView.onErrorListener != null) {
            if (videoView.onErrorListener!!.onError(videoView.getMediaPlayer(), framework_err, impl_err)) {
                return true
            }
        }

        // Returning true reports the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true

    }
}
