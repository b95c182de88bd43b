package com.daltara.nisnass.core.toolbar.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Factory used to provide toolbar content view.
 */
public interface ViewFactory {
  /**
   * Inflate the toolbar content view.
   *
   * @param inflater  inflater to use.
   * @param container parent of the new view.
   * @return inflated view.
   */
  View inflate(LayoutInflater inflater, @Nullable ViewGroup container);
}
