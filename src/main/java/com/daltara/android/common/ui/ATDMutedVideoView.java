/*
 * Plays a URI through a MediaPlayer drawn on this SurfaceView at zero volume, and measures the
 * view to the video's aspect ratio. setVideoPath stores the URI and calls openVideo. openVideo
 * builds a fresh player whenever both the URI and surfaceHolder are set, releasing any previous
 * player first. currentState follows the player, while targetState records what callers last asked
 * for. start and seekTo act on the player only when isInPlaybackState holds; otherwise start only
 * sets targetState and seekTo stores seekWhenPrepared.
 */
package com.daltara.android.common.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

/**
 * Plays a video without sound on a surface, keeping the video's aspect ratio. The playback states
 * are -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 5 completed.
 */
public class ATDMutedVideoView extends SurfaceView {

    final String TAG = "ATDMutedVideoView";

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_COMPLETED = 5;

    /**
     * Holds one of the state constants above. currentState is the player's last known state and
     * targetState the one callers asked for, which release(false) leaves in place.
     */
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;
    boolean isPrepared;
    boolean canPause;
    boolean canSeekBack;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Milliseconds requested by seekTo while no player was ready; 0 means none, and setVideoPath
     * clears it.
     */
    int seekWhenPrepared;
    SurfaceHolder surfaceHolder;
    MediaController mediaController;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    private MediaPlayer mediaPlayer;
    private Uri uri;

    public ATDMutedVideoView(Context context) {
        this(context, null);
    }

    public ATDMutedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATDMutedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(new SurfaceCallback(this));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new path starts from the beginning, dropping a seek asked for on the previous video.
        seekWhenPrepared = 0;
        openVideo();
        // Asks for a new measure pass, which sizes the view from videoWidth and videoHeight.
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    void openVideo() {
        if (uri == null || surfaceHolder == null) {
            // not ready yet: called again once the surface exists
            return;
        }
        // Keeps targetState, so a start() called before this point is still recorded when the new
        // player is built.
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
        // Completion sets both states to 5, which still passes isInPlaybackState, so a later
        // start() calls the player directly and getCurrentPosition keeps reading it.
        mediaPlayer.setOnCompletionListener(player -> {
            currentState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            // Both channels at zero is what mutes playback.
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; until currentState leaves PREPARING, start and seekTo only record
            // their requests.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            // The failed player stays assigned, but isInPlaybackState rejects ERROR, so the
            // playback calls take their not-ready paths.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset returns the player to idle before release frees it; nulling the field makes
            // later calls see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void start() {
        // Before preparation only targetState changes, so the request is recorded rather than
        // dropped.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        // When not ready, it remembers the position instead of seeking, and a later call
        // overwrites it.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    private boolean isInPlaybackState() {
        // True for states 2, 3 and 5 with a player present; false for -1, 0 and 1 or when
        // mediaPlayer is null.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the video size under an UNSPECIFIED spec and the spec's size
        // otherwise.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares the ratios by cross-multiplying. A 1920x1080 video in a 1000x1000 box has
            // 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 = 562 by integer division. A
            // relatively taller video narrows the width instead, and an equal ratio keeps both
            // sizes.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
