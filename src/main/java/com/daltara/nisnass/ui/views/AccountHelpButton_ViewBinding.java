/*
 * Fills an AccountHelpButton's image and title fields with views found under the source view, and
 * nulls them again on unbind. findRequiredViewAsType throws at construction if either id is
 * missing or has the wrong type.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class AccountHelpButton_ViewBinding implements Unbinder {
  private AccountHelpButton target;

  @UiThread
  public AccountHelpButton_ViewBinding(AccountHelpButton target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.layoutSettingsButtonImageView, "field 'imageView'", NisnassImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutSettingsButtonTextViewTitle, "field 'textViewTitle'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountHelpButton target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewTitle = null;
  }
}
