/*
 * Logs which product page area was tapped as a pdp_click event, and also sets the user property
 * pdp_area.
 */
package app.analytics2

import androidx.core.os.bundleOf

fun AnalyticsLogger.logPdpClickEvent(attribute: String) {
    logEventWithBundle("pdp_click", bundleOf("pdp_area" to attribute))
}

object PdpEvents {
    @JvmStatic
    fun logPdpClick(logger: AnalyticsLogger, eventName: String) = logger.logPdpClickEvent(eventName)
}
