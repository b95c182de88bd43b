package com.daltara.nisnass.core.di;

/** Injectors of debug tools, deep links and remote content. */
final class ToolsInjectors {

  private ToolsInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
