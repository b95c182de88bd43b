/*
 * Holds toolbar settings shared by every Navigation builder: the allowed navigation icons, the
 * navigation click listener and the default navigation type. The adders and the setter return this
 * so they can be chained.
 */
package com.daltara.nisnass.core.callback;

import android.view.View;

import androidx.annotation.DrawableRes;

public final class ToolbarConfig {

  private static final View.OnClickListener NO_OP_LISTENER = new View.OnClickListener()
  {
    @Override
    public void onClick(View v) {

    }
  };
  /**
   * Navigation.setNavigationType accepts only ids found here, plus -1.
   */
  private NavigationIconList navigationIcons = new NavigationIconList();
  private View.OnClickListener clickListener = NO_OP_LISTENER;
  /**
   * Read by Navigation's constructor as each builder's starting type; nothing in this class
   * assigns it, so it keeps the int default of 0.
   */
  private int defaultNavigationType;

  public ToolbarConfig() {
  }


  public ToolbarConfig addNavigationIcon(int id,
      @DrawableRes int icon) {
    return addNavigationIcon(NavigationIcon.of(id,icon));
  }

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public NavigationIconList getNavigationIcons() {
    return navigationIcons;
  }

  public ToolbarConfig addNavigationIcon(
      NavigationIcon navigationIcon)
  {
    this.navigationIcons.add(navigationIcon);
    return this;
  }

  public ToolbarConfig setClickListener(View.OnClickListener clickListener)
  {
    // Null is replaced by the no-op listener, so getClickListener never returns null.
    this.clickListener =
        clickListener != null ? clickListener : NO_OP_LISTENER;
    return this;
  }

  public int getDefaultNavigationType() {
    return defaultNavigationType;
  }
}
