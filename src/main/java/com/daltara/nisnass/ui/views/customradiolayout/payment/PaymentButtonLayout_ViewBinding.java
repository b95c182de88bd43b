/*
 * Binds the two child views of a PaymentButtonLayout by id and clears them again on unbind.
 */
package com.daltara.nisnass.ui.views.customradiolayout.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassImageView;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class PaymentButtonLayout_ViewBinding implements Unbinder {
  private PaymentButtonLayout target;

  @UiThread
  public PaymentButtonLayout_ViewBinding(PaymentButtonLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view has a different type, so
    // the inflated layout must contain both ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.layoutPaymentButtonImageView, "field 'imageView'", NisnassImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.layoutPaymentButtonTextView, "field 'textView'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentButtonLayout target = this.target;
    // A second unbind is rejected. The target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
