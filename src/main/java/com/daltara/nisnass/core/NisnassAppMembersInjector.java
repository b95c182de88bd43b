/*
 * Static setters that write NisnassApp's dependencies into its fields one at a time, with no
 * checks and no required order between them. Each call overwrites the field it targets. The fields
 * must stay visible within this package for these assignments to compile.
 */
package com.daltara.nisnass.core;

import android.app.Activity;

import app.analytics.AnalyticsTracker;
import app.dy.WeldeVexManager;
import app.analytics2.AnalyticsLogger;

import com.daltara.nisnass.cart.CartPreferences;
import com.daltara.nisnass.pdp.ProductDetailsManager;
import com.daltara.nisnass.plp.PlpFeatureFlags;

import dagger.android.DispatchingAndroidInjector;

public final class NisnassAppMembersInjector {
  public static void injectActivityInjector(NisnassApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectAnalyticsTracker(NisnassApp instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }


  /**
   * Stores the AnalyticsLogger in analyticsLogger; the AnalyticsTracker has its own setter above
   * and its own field.
   */
  public static void injectTracker(NisnassApp instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectOneShotFlag(NisnassApp instance, OneShotFlag oneShotFlag) {
    instance.oneShotFlag = oneShotFlag;
  }

  public static void injectPlpFeatureFlags(NisnassApp instance, PlpFeatureFlags plpFeatureFlags) {
    instance.plpFeatureFlags = plpFeatureFlags;
  }

  /**
   * The CartPreferences argument fills the cartPreferences field.
   */
  public static void injectCartStore(NisnassApp instance, CartPreferences cartPreferences) {
    instance.cartPreferences = cartPreferences;
  }

  public static void injectWeldeVexManager(NisnassApp instance,
      WeldeVexManager weldeVexManager) {
    instance.weldeVexManager = weldeVexManager;
  }

  /**
   * The ProductDetailsManager argument is written to productDetailsManager.
   */
  public static void injectPdpSettings(NisnassApp instance, ProductDetailsManager pdpSettings) {
    instance.productDetailsManager = pdpSettings;
  }
}
