/*
 * Butter Knife binding for VideoFragment. The constructor finds five views by id in the given root
 * and assigns them to the fragment's package-private fields. Utils.findRequiredViewAsType throws
 * when a view is missing or has the wrong type, and its message names the field. unbind clears
 * those fields along with the stored target.
 */
package com.daltara.nisnass.videoplayer.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class VideoFragment_ViewBinding implements Unbinder {

    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View view) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(view, R.id.videoPlayerVideoView, "field 'videoView'", VideoView.class);
        target.seekBar = Utils.findRequiredViewAsType(view, R.id.videoPlayerSeekBar, "field 'seekBar'", SeekBar.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.videoPlayerProgressBar, "field 'progressBar'", LinearLayout.class);
        target.timeElapsedTextView = Utils.findRequiredViewAsType(view, R.id.videoPlayerTextViewTimeElasped, "field 'timeElapsedTextView'", NisnassTextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(view, R.id.videoPlayerTextViewDuration, "field 'durationTextView'", NisnassTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local first, so its fields can still be cleared after
        // this.target is set to null.
        VideoFragment target = this.target;
        // A second unbind throws because the first one already set target to null, so each binding
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.seekBar = null;
        target.progressBar = null;
        target.timeElapsedTextView = null;
        target.durationTextView = null;
    }
}
