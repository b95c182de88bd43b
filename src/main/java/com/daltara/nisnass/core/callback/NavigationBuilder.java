/*
 * Builds a screen from a layout resource and, on build(), wraps that content in a
 * ToolbarWrappingFactory. The toolbar is added only after enableToolbar(). asNavigation instead
 * passes the unwrapped content factory to a NavigationBuilder2 that carries none of this builder's
 * settings.
 */
package com.daltara.nisnass.core.callback;

import com.daltara.nisnass.core.toolbar.layout.LayoutViewFactory;
import com.daltara.nisnass.core.toolbar.layout.ToolbarWrappingFactory;
import com.daltara.nisnass.core.toolbar.layout.ViewFactory;

public final class NavigationBuilder extends Navigation {

  /**
   * Starts false, so build() adds no default toolbar unless enableToolbar is called.
   */
  private boolean defaultToolbar;

  public NavigationBuilder(ViewFactory viewFactory) {
    super(viewFactory, ToolbarConfigs.getConfig());
  }

  public static NavigationBuilder create(int layoutRes) {
    return new NavigationBuilder(new LayoutViewFactory(layoutRes));
  }

  @Override
  public ViewFactory build() {
    return new ToolbarWrappingFactory(defaultToolbar, super.build());
  }

  @Override
  protected Navigation self() {
    return instance();
  }

  public NavigationBuilder2 asNavigation(){
    // Only the content factory moves across; title, actions and the toolbar flag set here are not
    // copied.
    return new NavigationBuilder2(super.build());
  }

  public NavigationBuilder disableToolbar() {
    this.defaultToolbar = false;
    return this;
  }

  public NavigationBuilder enableToolbar() {
    this.defaultToolbar = true;
    return this;
  }

  protected NavigationBuilder instance() {
    return this;
  }
}
