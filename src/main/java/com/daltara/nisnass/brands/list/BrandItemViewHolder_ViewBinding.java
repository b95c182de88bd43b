/*
 * ButterKnife binding for BrandItemViewHolder: the constructor finds the brand name text view in
 * the row and assigns it to the holder's field, and unbind clears that field again. Unbind works
 * once; a second call throws IllegalStateException.
 */
package com.daltara.nisnass.brands.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class BrandItemViewHolder_ViewBinding implements Unbinder {
  private BrandItemViewHolder target;

  @UiThread
  public BrandItemViewHolder_ViewBinding(BrandItemViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a layout without this id fails here rather than later at
    // setText.
    target.textViewBrandName = Utils.findRequiredViewAsType(source, R.id.itemFilterBrandTextViewName, "field 'textViewBrandName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so the null check above catches any repeated unbind
    // call.
    this.target = null;

    target.textViewBrandName = null;
  }
}
