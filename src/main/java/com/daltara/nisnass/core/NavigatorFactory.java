package com.daltara.nisnass.core;

import android.app.Activity;

import com.daltara.nisnass.pdp.ProductDetailsManager;

import g.b.c;
import k.a.a;

final public class NavigatorFactory implements c<Navigator> {
  private final a<Activity> activityProvider;

  private final a<ProductDetailsManager> pdpSettingsProvider;

  public NavigatorFactory(a<Activity> activityProvider,
       a<ProductDetailsManager> pdpSettingsProvider) {
    this.activityProvider = activityProvider;
    this.pdpSettingsProvider = pdpSettingsProvider;
  }

  public static NavigatorFactory create(a<Activity> activityProvider,
       a<ProductDetailsManager> pdpSettingsProvider) {
    return new NavigatorFactory(activityProvider, pdpSettingsProvider);
  }

  @Override
  public Navigator get() {
    return new Navigator(activityProvider.get(), pdpSettingsProvider.get());
  }
}
