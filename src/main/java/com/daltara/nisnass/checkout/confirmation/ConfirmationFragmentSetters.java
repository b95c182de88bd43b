/*
 * Assigns an AnalyticsTracker and a UserManager to ConfirmationFragment's package-visible injected
 * fields; setUserSession fills the field named customerSession.
 */
package com.daltara.nisnass.checkout.confirmation;

import app.analytics.AnalyticsTracker;
import app.user.UserManager;

public final class ConfirmationFragmentSetters {
  public static void setAnalyticsTracker(final ConfirmationFragment target,
      final AnalyticsTracker analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }

  public static void setUserSession(final ConfirmationFragment target,
      final UserManager userSession) {
    target.customerSession = userSession;
  }
}
