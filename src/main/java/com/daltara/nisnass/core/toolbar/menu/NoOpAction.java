package com.daltara.nisnass.core.toolbar.menu;

/**
 * Fallback in ActionMenuListener for unregistered ids and null actions.
 */
public final class NoOpAction implements ToolbarAction {
  /**
   * {@inheritDoc}
   *
   * This implementation does nothing.
   */
  @Override
  public void execute()
  {
  }
}
