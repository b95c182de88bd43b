/*
 * Plays a video in a VideoView whose source is routed through an HttpProxyCacheServer, with a seek
 * bar, elapsed and total times, and a loading indicator. onCreate reads the url argument.
 * onViewCreated attaches listeners and starts playback through the cache proxy. onResume and
 * onPause start and stop a Handler loop that refreshes progress every second, while the seek bar's
 * secondary progress follows how much of the file is cached. A player error opens a non-cancelable
 * dialog whose button calls VideoPresenter.onErrorDismissed. videoCache must be assigned before
 * onViewCreated.
 */
package com.daltara.nisnass.videoplayer.ui;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoFragment extends BaseMvpFragment<VideoFragmentView, VideoPresenter>
        implements VideoFragmentView, CacheListener,
        SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

    private static final String VIDEO_PATH_KEY = "url";

    @BindView(R.id.videoPlayerVideoView)
    VideoView videoView;

    @BindView(R.id.videoPlayerSeekBar)
    SeekBar seekBar;

    @BindView(R.id.videoPlayerProgressBar)
    LinearLayout progressBar;

    @BindView(R.id.videoPlayerTextViewTimeElasped)
    NisnassTextView timeElapsedTextView;

    @BindView(R.id.videoPlayerTextViewDuration)
    NisnassTextView durationTextView;

    private String videoPath;
    /**
     * Created with the fragment, so the Handler is bound to the Looper of the thread that
     * constructed the fragment.
     */
    private final ProgressHandler progressHandler = new ProgressHandler();

    /**
     * Package-private so that VideoPlayerInjector can assign it from outside the class.
     */
    HttpProxyCacheServer videoCache;

    public static VideoFragment newInstance(String videoUrl) {

        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH_KEY, videoUrl);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey(VIDEO_PATH_KEY)) {
            videoPath = getArguments().getString(VIDEO_PATH_KEY);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Navigation createNavigation() {
        return NavigationBuilder.create(R.layout.fragment_video_player)
                .disableToolbar()
                .setNavigationType(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        videoCache.unregisterCacheListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);

        // The cached check runs first, so a fully cached file shows a full secondary bar before
        // playback starts loading through the proxy.
        findToolbar();
        applyToolbar();
    }

    private void findToolbar() {
        // 100 fills the secondary range because SeekBar's default max is 100, the same scale
        // onCacheAvailable uses for percentsAvailable.
        if (videoCache.isCached(videoPath)) {
            seekBar.setSecondaryProgress(100);
        }
    }

    private void applyToolbar() {
        // The listener is registered before the proxy URL is requested, so onCacheAvailable
        // receives progress from the start of the download.
        videoCache.registerCacheListener(this, videoPath);
        String proxyUrl = videoCache.getProxyUrl(videoPath);

        showDefaultLoadingDialog();

        videoView.setVideoPath(proxyUrl);
        videoView.start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls made by updateProgress also arrive here, with fromUser false, so only
        // user drags cause a seek.
        if (fromUser) {
            logScreenViewOnResume();
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        seekBar.setSecondaryProgress(percentsAvailable);
    }

    void logScreenViewOnResume() {

        // Converts 0 to 100 progress into milliseconds. For example, a 200000 ms video at progress
        // 25 gives 200000 * 25 / 100 = 50000. The multiplication is done first, so duration times
        // 100 must fit in an int.
        int seek = videoView.getDuration() * seekBar.getProgress() / 100;

        videoView.seekTo(seek);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        // The indicator shows while the player buffers and hides on the first rendered frame or at
        // buffering end; other info codes are ignored.
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            hideLoading();
        }

        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            showDefaultLoadingDialog();
        }

        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            hideLoading();
        }

        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        hideLoading();

        // reset below has to run even when stop throws, so the exception is caught and dropped.
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
            // the player may already be in the error state
        }
        mp.reset();

        showErrorDialog(what);
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and does not call a completion listener.
        return true;
    }

    private void showErrorDialog(int what) {

        int errorMessageResId;

        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                errorMessageResId = android.R.string.VideoView_error_text_invalid_progressive_playback;
                break;
            default:
                errorMessageResId = android.R.string.VideoView_error_text_unknown;
                break;
        }

        // Because the dialog is not cancelable, the button is the only way out. It leads to a
        // VideoErrorEvent that VideoPlayerSubscriber turns into closing the activity.
        new AlertDialog.Builder(getContext())
                .setMessage(errorMessageResId)
                .setPositiveButton(android.R.string.VideoView_error_button,
                        (dialog, whichButton) -> getPresenter().onErrorDismissed())
                .setCancelable(false)
                .show();
    }


    @Override
    public void showDefaultLoadingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // VideoFragment_ViewBinding.unbind sets videoView to null, so it is checked before use
        // here and in onResume.
        if (videoView != null) {
            videoView.pause();
        }

        progressHandler.stopUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null) {
            videoView.start();
        }

        progressHandler.startUpdates();
    }

    private void updateProgress() {

        final int duration = videoView.getDuration();
        final int offset = videoView.getCurrentPosition();

        // Progress as a percentage of duration: 50000 ms played out of 200000 ms gives 50000 * 100
        // / 200000 = 25.
        int position = offset * 100 / duration;

        seekBar.setProgress(position);
        timeElapsedTextView.setText(formatTime(offset));
        durationTextView.setText(formatTime(duration));
    }

    private static String formatTime(int milliSeconds) {

        // Minutes are a running total and do not wrap at 60, and the seconds are the remainder.
        // For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
        );
    }

    /**
     * Refreshes the seek bar and time labels once a second while started.
     */
    private final class ProgressHandler extends Handler {

        private static final int DELAY = 1000;
        private static final int WHAT = 0;

        public void startUpdates() {
            // Each call starts its own self-repeating chain, so it has to alternate with
            // stopUpdates; onResume and onPause keep that pairing.
            sendEmptyMessage(WHAT);
        }

        public void stopUpdates() {
            removeMessages(WHAT);
        }

        @Override
        public void handleMessage(Message msg) {

            updateProgress();

            // Posting again after each update keeps the loop alive; the real interval is one
            // second plus the time updateProgress took.
            sendEmptyMessageDelayed(WHAT, DELAY);
        }
    }
}
