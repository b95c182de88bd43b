/*
 * Callback that receives only a link when a box is selected.
 */
package com.daltara.nisnass.ui.views.boxslider;

public interface OnBoxItemSelectListener {
  void onSelect(String link);
}
