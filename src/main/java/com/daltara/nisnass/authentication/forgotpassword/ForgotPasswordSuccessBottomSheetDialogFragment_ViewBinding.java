/*
 * ButterKnife binding that finds the done view in the inflated layout and routes its clicks to
 * onDoneClicked on the fragment. unbind detaches that listener and drops both references.
 */
package com.daltara.nisnass.authentication.forgotpassword;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class ForgotPasswordSuccessBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ForgotPasswordSuccessBottomSheetDialogFragment target;

  private View doneView;

  @UiThread
  public ForgotPasswordSuccessBottomSheetDialogFragment_ViewBinding(final ForgotPasswordSuccessBottomSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.fragmentForgotPasswordTextViewDone, "method 'onDoneClicked'");
    doneView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onDoneClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
