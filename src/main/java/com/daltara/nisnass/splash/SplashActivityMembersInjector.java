/*
 * Writes the given logger into SplashActivity's package-visible tracker field, which onResume then
 * reads.
 */
package com.daltara.nisnass.splash;

import app.analytics2.AnalyticsLogger;

public final class SplashActivityMembersInjector {
  public static void injectTracker(SplashActivity instance, AnalyticsLogger tracker) {
    instance.tracker = tracker;
  }
}
