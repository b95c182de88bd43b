/*
 * Connects CtaButtonsLayout's four view fields to views found by id under a source view, and
 * clears them again on unbind.
 */
package com.daltara.nisnass.ui.views.ctabuttons;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.BannerCtaButton;
import com.daltara.nisnass.ui.views.NisnassLinearLayout;

public class CtaButtonsLayout_ViewBinding implements Unbinder {
  private CtaButtonsLayout target;

  @UiThread
  public CtaButtonsLayout_ViewBinding(CtaButtonsLayout target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes
    // Utils.findRequiredViewAsType fail rather than leave the field null, and the quoted text
    // names the field in that failure.
    target.buttonSingle = Utils.findRequiredViewAsType(source, R.id.layoutCtaButtonsButtonSingle, "field 'buttonSingle'", BannerCtaButton.class);
    target.layoutDouble = Utils.findRequiredViewAsType(source, R.id.layoutCtaButtonsLayoutDouble, "field 'layoutDouble'", NisnassLinearLayout.class);
    target.buttonDoubleStart = Utils.findRequiredViewAsType(source, R.id.layoutCtaButtonsButtonDoubleStart, "field 'buttonDoubleStart'", BannerCtaButton.class);
    target.buttonDoubleEnd = Utils.findRequiredViewAsType(source, R.id.layoutCtaButtonsButtonDoubleEnd, "field 'buttonDoubleEnd'", BannerCtaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtaButtonsLayout target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSingle = null;
    target.layoutDouble = null;
    target.buttonDoubleStart = null;
    target.buttonDoubleEnd = null;
  }
}
