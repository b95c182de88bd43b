/*
 * Plays one video URL full screen. createIntent stores the URL under the url extra. createFragment
 * reads that extra back to build a VideoFragment. The close method, reached through
 * VideoActivityView, finishes the activity. Portrait locking is switched off for this screen.
 */
package com.daltara.nisnass.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.videoplayer.ui.VideoFragment;

/**
 * Hosts the VideoFragment in a BaseActivity and receives action events from it.
 */
public class VideoActivity extends BaseActivity<VideoActivityView, VideoPlayerSubscriber> implements VideoActivityView {

    private static final String URL_KEY = "url";

    @Override
    public void close() {
        finish();
    }

    public static Intent createIntent(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra(URL_KEY, videoUrl);
        return intent;
    }

    @Override
    protected void lockPortraitIfNeeded() {
        // no portrait lock for video playback
    }

    @Override
    protected Fragment createFragment() {
        // Without the url extra no fragment is built, and null is handed back to BaseActivity.
        if (getExtras().containsKey(URL_KEY)) {
            return VideoFragment.newInstance(getExtras().getString(URL_KEY));
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /* custom window flags for full screen */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after the no-title feature and full-screen flag are set, because Android rejects
        // requestWindowFeature once content has been added to the window.
        super.onCreate(savedInstanceState);
    }
}
