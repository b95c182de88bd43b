/*
 * Fills a DrawableDictionaryItemLayout's image and text fields with views found under the source
 * view, and nulls them on unbind. findRequiredViewAsType throws at construction if either id is
 * absent or has an unexpected type.
 */
package com.daltara.nisnass.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;

public class DrawableDictionaryItemLayout_ViewBinding implements Unbinder {
  private DrawableDictionaryItemLayout target;

  @UiThread
  public DrawableDictionaryItemLayout_ViewBinding(DrawableDictionaryItemLayout target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.layoutDrawableDictionaryItemImageView, "field 'imageView'", NisnassImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.layoutDrawableDictionaryItemTextView, "field 'textView'", NisnassTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawableDictionaryItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails with
    // IllegalStateException.
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
