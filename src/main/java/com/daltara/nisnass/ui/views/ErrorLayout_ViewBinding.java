/*
 * Fills ErrorLayout's ViewStub and stub-parent fields from views under the source view; the stub
 * is type-checked, while the parent is taken as a plain View. unbind clears both fields and the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class ErrorLayout_ViewBinding implements Unbinder {
  private ErrorLayout target;

  @UiThread
  public ErrorLayout_ViewBinding(ErrorLayout target, View source) {
    this.target = target;

    target.viewStub = Utils.findRequiredViewAsType(source, R.id.errorLayoutViewStub, "field 'viewStub'", ViewStub.class);
    target.viewStubParent = Utils.findRequiredView(source, R.id.errorLayoutViewStubParent, "field 'viewStubParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.viewStubParent = null;
  }
}
