/*
 * Handles every link in an overlay WebView. A URL containing the closing marker clears the smart
 * action views through the handler. Any other non-null URL opens in an external browsable
 * activity.
 */
package com.weldevex.mobilebridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.smartaction.DYSmartActionHandler;

public class DYWebViewClient extends WebViewClient {
    private DYSmartActionHandler mBridgeHandler;
    private static final String sClosingUrl = "dycloseoverlay=true";

    public DYWebViewClient(DYSmartActionHandler mobileBridge) {
        mBridgeHandler = mobileBridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DYLogger.d("checking link: ",url);
        if(url != null && !url.contains(sClosingUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the activity to be chosen only by data
            // and category.
            intent.setComponent(null);
            intent.setSelector(null);
            view.getContext().startActivity(intent);
        }
        /* check if it is a closing link or not */
        if(url != null && url.contains(sClosingUrl)) {
            DYLogger.d("closing link has been activated, closing SA");
            if(mBridgeHandler != null) {
                mBridgeHandler.clearSmartActionViews();
            }
        }
        // Always true, so the WebView never loads any URL itself, including a null one.
        return true;
    }
}
