/*
 * Fills a DictionaryItemLayout's label and value fields with text views found under the source
 * view, and nulls them on unbind. findRequiredViewAsType throws at construction if either id is
 * missing or is not a NisnassTextView.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class DictionaryItemLayout_ViewBinding implements Unbinder {
  private DictionaryItemLayout target;

  @UiThread
  public DictionaryItemLayout_ViewBinding(DictionaryItemLayout target, View source) {
    this.target = target;

    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.layoutDictionaryItemTextViewLabel, "field 'textViewLabel'", NisnassTextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.layoutDictionaryItemTextViewValue, "field 'textViewValue'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind throws rather than touching a detached view
    // again.
    this.target = null;

    target.textViewLabel = null;
    target.textViewValue = null;
  }
}
