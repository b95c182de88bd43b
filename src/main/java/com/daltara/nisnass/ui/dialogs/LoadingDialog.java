/*
 * Plain dialog whose whole content is a NisnassLoadingView, with its animation running only while
 * the dialog is started.
 */
package com.daltara.nisnass.ui.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassLoadingView;

public class LoadingDialog extends Dialog {

    private final NisnassLoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.NisnassDialog_Loading);

        loadingView = new NisnassLoadingView(context);
        setContentView(loadingView);
        // Taps outside are ignored here. Back presses are controlled by the owner, for example
        // through setCancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        loadingView.setMessage(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting and stopping the animation in onStart and onStop keeps it from running while
        // the dialog is hidden.
        loadingView.startAnimation();
    }

    @Override
    protected void onStop() {
        loadingView.stopAnimation();
        super.onStop();
    }
}
