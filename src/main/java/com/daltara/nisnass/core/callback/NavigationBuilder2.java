/*
 * Takes a ready content factory and returns it from build() without wrapping, so the layout must
 * already contain its own toolbar.
 */
package com.daltara.nisnass.core.callback;

import com.daltara.nisnass.core.toolbar.layout.ViewFactory;

public final class NavigationBuilder2 extends Navigation {


  public NavigationBuilder2(ViewFactory viewFactory) {
    super(viewFactory, ToolbarConfigs.getConfig());
  }


  /**
   * Lets that toolbar use an id other than the default one.
   */
  public NavigationBuilder2 setToolbarId(int toolbarId) {
    this.toolbarId = toolbarId;
    return this;
  }

  @Override
  protected Navigation self() {
    return instance();
  }

  protected NavigationBuilder2 instance() {
    return this;
  }
}
