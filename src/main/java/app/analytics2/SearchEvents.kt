package app.analytics2

import android.os.Bundle

/**
 * Helper function to update firebase with Search event using default event name `Search`.
 */
fun AnalyticsLogger.logSearchEvent(
    searchTerm: String,
    searchMethod: String,
) {
    // "Search" is the default event name. The overload below takes any name and sends the same
    // parameters.
    logSearchEvent("Search", searchTerm, searchMethod)
}

/**
 * Helper function to update firebase with Search event.
 */
fun AnalyticsLogger.logSearchEvent(
    searchEvent: String,
    searchTerm: String,
    searchMethod: String,
) {
    searchTerm.length
    val bundle =
        Bundle()
    bundle.putString("search_term", searchTerm)
    bundle.putString("search_method", searchMethod)
    logEventWithBundle(searchEvent, bundle)
}
