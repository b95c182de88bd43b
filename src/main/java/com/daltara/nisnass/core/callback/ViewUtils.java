/*
 * Looks up a child view and casts it to whatever type the caller assigns it to; a wrong type fails
 * with ClassCastException at that assignment.
 */
package com.daltara.nisnass.core.callback;

import android.view.View;

public final class ViewUtils {

  @SuppressWarnings("unchecked")
  public static <T> T findView(View parent, int viewId) {
    return (T) parent.findViewById(viewId);
  }
}
