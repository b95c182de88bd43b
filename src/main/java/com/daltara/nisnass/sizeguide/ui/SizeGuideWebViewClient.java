/*
 * WebView client for the size guide page whose only change from the default is how it answers HTTP
 * authentication challenges.
 */
package com.daltara.nisnass.sizeguide.ui;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltara.nisnass.core.network.NetworkModule;

class SizeGuideWebViewClient extends WebViewClient {
    SizeGuideWebViewClient() {
    }

    // Answers HTTP auth challenges with the credentials from NetworkModule.
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // The brand goes in as the user name and the project as the password, for any host and
        // realm.
        httpAuthHandler.proceed(NetworkModule.getBrand(), NetworkModule.getProject());
    }
}
