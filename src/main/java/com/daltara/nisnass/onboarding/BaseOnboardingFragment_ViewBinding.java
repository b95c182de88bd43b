/*
 * Connects the onboarding header views to the two text view fields of BaseOnboardingFragment, and
 * clears them again. The constructor finds each required view by id and checks its type. unbind
 * drops the stored target and both references, so a second unbind call throws.
 */
package com.daltara.nisnass.onboarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.ui.views.NisnassTextView;

public class BaseOnboardingFragment_ViewBinding implements Unbinder {
  private BaseOnboardingFragment target;

  @UiThread
  public BaseOnboardingFragment_ViewBinding(BaseOnboardingFragment target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutOnboardingHeaderTitle, "field 'textViewTitle'", NisnassTextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.layoutOnboardingHeaderSubtitle, "field 'textViewSubtitle'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
  }
}
