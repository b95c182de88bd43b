/*
 * Dagger factory that builds a new Navigator on each get() from an Activity provider and a
 * ProductDetailsManager provider. create() only calls the constructor.
 */
package com.daltara.nisnass.core;

import android.app.Activity;

import com.daltara.nisnass.pdp.ProductDetailsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

final public class NavigatorFactory implements Factory<Navigator> {
  private final Provider<Activity> activityProvider;

  private final Provider<ProductDetailsManager> pdpSettingsProvider;

  public NavigatorFactory(Provider<Activity> activityProvider,
       Provider<ProductDetailsManager> pdpSettingsProvider) {
    this.activityProvider = activityProvider;
    this.pdpSettingsProvider = pdpSettingsProvider;
  }

  public static NavigatorFactory create(Provider<Activity> activityProvider,
       Provider<ProductDetailsManager> pdpSettingsProvider) {
    return new NavigatorFactory(activityProvider, pdpSettingsProvider);
  }

  @Override
  public Navigator get() {
    // Both providers are read at call time, so each Navigator gets whatever activity the provider
    // returns at that moment.
    return new Navigator(activityProvider.get(), pdpSettingsProvider.get());
  }
}
