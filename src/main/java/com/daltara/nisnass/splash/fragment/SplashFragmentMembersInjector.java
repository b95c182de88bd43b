/*
 * Assigns the given AnalyticsTracker to SplashFragment's package-visible deviceHelper field,
 * replacing any value it held.
 */
package com.daltara.nisnass.splash.fragment;

import com.daltara.nisnass.core.helper.AnalyticsTracker;

public final class SplashFragmentMembersInjector {
  public static void injectDeviceHelper(SplashFragment instance, AnalyticsTracker deviceHelper) {
    instance.deviceHelper = deviceHelper;
  }
}
