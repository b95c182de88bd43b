package com.daltara.nisnass.checkout.confirmation;

import app.lib.features.analytics.UserAnalyticsTracker;
import app.lib.features.session.UserManager;

public final class ConfirmationFragmentSetters {
  public static void setAnalyticsTracker(final ConfirmationFragment target,
      final UserAnalyticsTracker analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }

  public static void setUserSession(final ConfirmationFragment target,
      final UserManager userSession) {
    target.customerSession = userSession;
  }
}
