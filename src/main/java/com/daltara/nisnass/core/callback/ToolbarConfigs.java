/*
 * Keeps one ToolbarConfig for the whole process in a static field. getConfig returns null until
 * setConfig runs, and builders read it when they are constructed.
 */
package com.daltara.nisnass.core.callback;

public final class ToolbarConfigs {

  private static ToolbarConfig config;

  public static void setConfig(ToolbarConfig config) {
    ToolbarConfigs.config = config;
  }

  public static ToolbarConfig getConfig() {
    return config;
  }
}
