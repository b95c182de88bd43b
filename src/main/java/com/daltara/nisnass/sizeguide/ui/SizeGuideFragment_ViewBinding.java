/*
 * ButterKnife binding for SizeGuideFragment. The constructor fills the WebView and progress
 * overlay fields and wires the close button, and unbind undoes all three so the fragment no longer
 * holds those views.
 */
package com.daltara.nisnass.sizeguide.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class SizeGuideFragment_ViewBinding implements Unbinder {
    private View closeButton;
    private SizeGuideFragment target;

    @UiThread
    public SizeGuideFragment_ViewBinding(final SizeGuideFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so the layout must contain both views.
        target.webView = Utils.findRequiredViewAsType(view, R.id.sizeGuideWebView, "field 'webView'", WebView.class);
        target.relativeLayoutProgressBar = Utils.findRequiredViewAsType(view, R.id.sizeGuideProgressLayout, "field 'relativeLayoutProgressBar'", RelativeLayout.class);
        View closeView = Utils.findRequiredView(view, R.id.sizeGuideButtonClose, "method 'onSpaceClicked'");
        this.closeButton = closeView;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so one quick double tap posts one close event.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSpaceClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SizeGuideFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target != null) {
            this.target = null;
            target.webView = null;
            target.relativeLayoutProgressBar = null;
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
