/*
 * Auth analytics events: extension functions on AnalyticsLogger pick the event names and build the
 * bundles, and AuthEvents exposes some of them as static methods for Java callers. Events that
 * carry a bundle go through logEventWithBundle, so each string parameter is also saved as a user
 * property.
 */
package app.analytics2

import androidx.core.os.bundleOf

/**
 * Besides logging log_in, logEventWithBundle also sets the user property login_type to the same
 * string, so it keeps the most recent login type.
 */
internal fun AnalyticsLogger.logLogInEvent(loginType:String) {
  logEventWithBundle("log_in", bundleOf("login_type" to loginType))

}

internal fun AnalyticsLogger.logLogOutEvent(loginType:String) {
  logEventWithBundle("log_out", bundleOf("login_type" to loginType))
}


/**
 * Both values are strings, so logEventWithBundle also stores amber_id and amber_tier as user
 * properties after it logs the event.
 */
internal fun AnalyticsLogger.logAmberLoginSuccessEvent(amberCardNumber: String, amberTier: String) {
    logEventWithBundle("amber_login_success", bundleOf("amber_id" to amberCardNumber, "amber_tier" to amberTier))

  }

  /**
   * Has no parameters: logEvent sends a null bundle, so no user property is touched.
   */
  fun AnalyticsLogger.logAmberLoginStartEvent() {
    logEvent("amber_login_start")
  }

  fun AnalyticsLogger.logAmberLoginErrorEvent() {
    logEvent("amber_login_error")
  }

object AuthEvents {
    @JvmStatic
    fun logLogIn(logger: AnalyticsLogger, loginType: String) = logger.logLogInEvent(loginType)

    @JvmStatic
    fun logLogOut(logger: AnalyticsLogger, loginType: String) = logger.logLogOutEvent(loginType)

    @JvmStatic
    fun logAmberLoginSuccess(logger: AnalyticsLogger, amberCardNumber: String, amberTier: String) =
        logger.logAmberLoginSuccessEvent(amberCardNumber, amberTier)

    @JvmStatic
    fun logAmberLoginError(logger: AnalyticsLogger) = logger.logAmberLoginErrorEvent()
}
