/*
 * ButterKnife binding for BrandSectionViewHolder: the constructor finds the first-letter text view
 * in the header and assigns it to the holder's field, and unbind clears it again. Unbind works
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

public class BrandSectionViewHolder_ViewBinding implements Unbinder {
  private BrandSectionViewHolder target;

  @UiThread
  public BrandSectionViewHolder_ViewBinding(BrandSectionViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a header layout without this id fails here instead of at
    // setText.
    target.textViewFirstLetter = Utils.findRequiredViewAsType(source, R.id.itemFilterBrandsHeaderTextViewFirstLetter, "field 'textViewFirstLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind hits the null check above.
    this.target = null;

    target.textViewFirstLetter = null;
  }
}
