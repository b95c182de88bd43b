/*
 * Binds an AmberOtpFragment's views through Butter Knife. The constructor looks up the OTP input
 * layout and edit text into the fragment's fields, and attaches debounced click listeners to the
 * resend and continue views that call the fragment's handlers. unbind() reverses all of this, so
 * the constructor must have run first and unbind() may run only once.
 */
package com.daltara.nisnass.account.ambersignin.otp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.android.common.ui.DelayedHintEditText;
import com.daltara.nisnass.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AmberOtpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also uses it as the marker that the bindings are already
   * cleared.
   */
  private AmberOtpFragment target;

  /**
   * The clicked views are kept so that unbind() can detach their listeners without looking the
   * views up again.
   */
  private View viewResend;

  private View viewContinue;

  @UiThread
  public AmberOtpFragment_ViewBinding(final AmberOtpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the target in that error.
    target.textInputLayoutOtp = Utils.findRequiredViewAsType(source, R.id.fragmentAmberOtpTextInputLayoutOtp, "field 'textInputLayoutOtp'", TextInputLayout.class);
    target.editTextInput = Utils.findRequiredViewAsType(source, R.id.fragmentAmberOtpEditTextInput, "field 'editTextInput'", DelayedHintEditText.class);
    view = Utils.findRequiredView(source, R.id.fragmentAmberOtpTextViewResend, "method 'onResendClicked$app_prodRelease'");
    viewResend = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches the fragment
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendClicked$app();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentAmberOtpButtonContinue, "method 'onContinueClicked$app_prodRelease'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked$app();
      }
    });
  }

  @Override
  public void unbind() {
    AmberOtpFragment target = this.target;
    // A second call throws here instead of going on to touch views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayoutOtp = null;
    target.editTextInput = null;

    viewResend.setOnClickListener(null);
    viewResend = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
