/*
 * Inflates a fixed layout resource as a screen's content view; NavigationBuilder.create uses it.
 */
package com.daltara.nisnass.core.toolbar.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class LayoutViewFactory implements ViewFactory {

  private final int layoutRes;

  public LayoutViewFactory(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  @Override
  public View inflate(LayoutInflater inflater, @Nullable ViewGroup container) {
    // With attachToRoot false, the container supplies only layout params and the caller must add
    // the returned view itself.
    return inflater.inflate(layoutRes, container, false);
  }
}
