/*
 * View binding that assigns the WebView with id fragmentPaymentWebView to the fragment's webView
 * field, and clears that field on unbind.
 */
package com.daltara.nisnass.checkout.payment.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class PaymentWebViewFragment_ViewBinding implements Unbinder {
  private PaymentWebViewFragment target;

  @UiThread
  public PaymentWebViewFragment_ViewBinding(PaymentWebViewFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, naming the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.fragmentPaymentWebView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWebViewFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
