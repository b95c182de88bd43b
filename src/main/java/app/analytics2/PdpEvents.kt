package app.analytics2

import androidx.core.os.bundleOf

fun AnalyticsLogger.logPdpClickEvent(attribute: String) {
    logEventWithBundle("pdp_click", bundleOf("pdp_area" to attribute))
}
