/*
 * Fills an AccountSettingsButton's title and description fields with text views found under the
 * source view, and nulls them on unbind. findRequiredViewAsType throws at construction if either
 * id is missing or is not a NisnassTextView.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class AccountSettingsButton_ViewBinding implements Unbinder {
  private AccountSettingsButton target;

  @UiThread
  public AccountSettingsButton_ViewBinding(AccountSettingsButton target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutAccountSettingsTextViewTitle, "field 'textViewTitle'", NisnassTextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.layoutAccountSettingsTextViewDescription, "field 'textViewDescription'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingsButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw instead of silently
    // running twice.
    this.target = null;

    target.textViewTitle = null;
    target.textViewDescription = null;
  }
}
