/*
 * Connects the row's radio button, heading layout and title fields to views found by id under a
 * source view, and sets them to null on unbind.
 */
package com.daltara.nisnass.ui.views.customradiolayout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class CheckoutSavedModelItemLayout_ViewBinding implements Unbinder {
  private CheckoutSavedModelItemLayout target;

  @UiThread
  public CheckoutSavedModelItemLayout_ViewBinding(CheckoutSavedModelItemLayout target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.layoutSavedModelItemRadioButton, "field 'radioButton'", AppCompatRadioButton.class);
    target.layoutHeading = Utils.findRequiredViewAsType(source, R.id.layoutSavedModelItemHeadingLinearLayout, "field 'layoutHeading'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutSavedModelItemTextViewTitle, "field 'textViewTitle'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutSavedModelItemLayout target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.layoutHeading = null;
    target.textViewTitle = null;
  }
}
