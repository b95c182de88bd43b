/*
 * A WebChromeClient that sends page-load progress to an optional listener. When a listener is set
 * it receives every progress update in place of the default handling; with a null listener the
 * call falls through to WebChromeClient.
 */
package com.daltara.nisnass.core.network;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    private ProgressListener progressListener;


    public ProgressWebChromeClient(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressListener != null) progressListener.onProgress(view, newProgress);
        else super.onProgressChanged(view, newProgress);
    }


    /**
     * Callback that receives the WebView and its load progress, which WebView reports from 0 to
     * 100.
     */
    public interface ProgressListener {


        void onProgress(WebView view, int newProgress);
    }
}
