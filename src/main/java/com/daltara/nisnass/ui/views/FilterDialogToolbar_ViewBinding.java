/*
 * Binds FilterDialogToolbar's title and clear-button fields and hooks click handling on the clear
 * button and on a back container that has no field of its own. Both listeners are
 * DebouncingOnClickListener instances that call the toolbar's click methods. The clicked views are
 * kept in viewClear and viewBack so that unbind can remove their listeners, and unbind throws if
 * it is called again.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class FilterDialogToolbar_ViewBinding implements Unbinder {
  private FilterDialogToolbar target;

  private View viewClear;

  private View viewBack;

  @UiThread
  public FilterDialogToolbar_ViewBinding(final FilterDialogToolbar target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutToolbarDialogTextViewTitle, "field 'textViewTitle'", TextView.class);
    // The description names both the field and the method, so the error for a missing view lists
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.layoutToolbarDialogButtonClear, "field 'buttonClear' and method 'onButtonClearClicked'");
    target.buttonClear = Utils.castView(view, R.id.layoutToolbarDialogButtonClear, "field 'buttonClear'", Button.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClearClicked();
      }
    });
    // The back container is looked up as a plain View because only its click is needed.
    view = Utils.findRequiredView(source, R.id.layoutToolbarDialogFrameLayoutBack, "method 'onButtonBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialogToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.buttonClear = null;

    // Removing the listeners cuts the views' references to the toolbar through them before the
    // stored views are dropped.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
