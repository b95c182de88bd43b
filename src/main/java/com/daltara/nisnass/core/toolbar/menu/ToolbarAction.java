/*
 * An action run when its menu item is clicked, through ActionMenuListener.
 */
package com.daltara.nisnass.core.toolbar.menu;

public interface ToolbarAction
{
  void execute();
}
