/*
 * Shows the size guide page in a WebView with a progress overlay and a close button. The URL
 * arrives as the sizeGuideUrl argument and is stored in onCreate. Once the view exists, it goes to
 * the presenter, which prefixes the CDN base URL and calls back loadUrl. The close button also
 * goes through the presenter, which posts the event that makes the host activity finish.
 */
package com.daltara.nisnass.sizeguide.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltara.nisnass.R;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.network.ProgressWebChromeClient;

public class SizeGuideFragment extends BaseMvpFragment<SizeGuideFragmentView, SizeGuidePresenter> implements SizeGuideFragmentView {

    @BindView(R.id.sizeGuideProgressLayout)
    RelativeLayout relativeLayoutProgressBar;
    // Shows the progress overlay until the page has fully loaded.
    private ProgressWebChromeClient.ProgressListener progressListener = new ProgressWebChromeClient.ProgressListener() {
        public final void onProgress(WebView webView, int i) {
            // The field is copied and null-checked because unbinding sets it to null, so progress
            // is only acted on while the overlay is bound.
            RelativeLayout relativeLayout = relativeLayoutProgressBar;
            if (relativeLayout != null) {
                // Values 0 to 99 show the overlay with View.VISIBLE (0) and 100 hides it with
                // View.GONE (8), so a page at 99 percent still shows it.
                if (i < 100) {
                    relativeLayout.setVisibility(0);
                } else {
                    relativeLayout.setVisibility(8);
                }
            }
        }
    };
    /**
     * Null until onCreate finds the argument; it stays null if the fragment was created without
     * one.
     */
    private String url;

    @BindView(R.id.sizeGuideWebView)
    WebView webView;


    public static SizeGuideFragment newInstance(String url) {
        SizeGuideFragment sizeGuideFragment = new SizeGuideFragment();
        Bundle bundle = new Bundle();
        // Same key that onCreate reads back.
        bundle.putString("sizeGuideUrl", url);
        sizeGuideFragment.setArguments(bundle);
        return sizeGuideFragment;
    }

    @Override
    protected Navigation createNavigation() {
        return NavigationBuilder.create(R.layout.layout_web_view);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @OnClick(R.id.sizeGuideButtonClose)
    void onSpaceClicked() {
        getPresenter().onCloseClicked();
    }

    @Override
    protected void bindViews(LayoutInflater layoutInflater, View view) {
        super.bindViews(layoutInflater, view);
        // Runs after the base binding step, since every line here dereferences webView.
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page to the screen width; zoom works by
        // gesture with the on-screen zoom buttons hidden.
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // The custom client answers HTTP auth challenges, and the chrome client feeds loading
        // progress to progressListener.
        this.webView.setWebViewClient(new SizeGuideWebViewClient());
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this.progressListener));
        // 0 is View.SCROLLBARS_INSIDE_OVERLAY, and with fading off the scrollbars stay visible.
        this.webView.setScrollBarStyle(0);
        this.webView.setScrollbarFadingEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (getArguments() != null && getArguments().containsKey("sizeGuideUrl")) {
            this.url = getArguments().getString("sizeGuideUrl");
        }
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without a URL, no page is requested.
        if (this.url != null) {
            getPresenter().loadPage(this.url);
        }
    }
}
