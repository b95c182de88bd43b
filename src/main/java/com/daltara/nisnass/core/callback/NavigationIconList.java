/*
 * A list of navigation icons that can be searched by type id; ToolbarConfig uses it to decide
 * which navigation types are allowed.
 */
package com.daltara.nisnass.core.callback;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class NavigationIconList extends ArrayList<NavigationIcon> {
  public boolean containsId(final int id) {
    return findById(id) != null;
  }

  @Nullable
  public NavigationIcon findById(int id) {
    // A linear scan in which the first icon with the id wins if ids repeat; it returns null when
    // none matches.
    for (NavigationIcon navigationIcon : this) {
      if (navigationIcon.getId() == id) {
        return navigationIcon;
      }
    }
    return null;
  }
}
