/*
 * Logs a dynamicSLA analytics event, putting the caller's sku under the ID key next to the type,
 * location and SLA values.
 */
package app.analytics2

import androidx.core.os.bundleOf

/**
 * Standard implementation for `dynamicSLA` events
 */
fun AnalyticsLogger.logDynamicSlaEvent(
    type: String,
    sku: String,
    location: String,
    sla: String,
) {
    logEventWithBundle(
        "dynamicSLA",
        bundleOf(
            "type" to type,
            "ID" to sku,
            "Location" to location,
            "SLA" to sla
        )
    )
}
