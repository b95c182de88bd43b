package app.analytics2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AnalyticsLogger is responsible to log all application analytics events to external services
 */
class AnalyticsLogger(val context: Context) {
    /**
     * Nothing in this class reads this flag; every log call below sends regardless of its value.
     */
    var enabled: Boolean = false
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Logs main navigation event with home section parameter.
     *
     * @param value the home section displayed / selected / etc.
     */
    fun logHomeSection(value: String) {
        logStringParam("main_navigation", "home_section", value)
    }

    /**
     * Logs screen displaying event.
     *
     * @param screenName name of the screen
     */
    fun logScreen(activity: Activity, screenName: String) {
        logScreenView(activity, screenName)
    }

    /**
     * Log a screen view event.
     *
     * @param activity   the activity showing the screen
     * @param screenName screen name
     * @param screenTag  screen tag.
     */
    fun logScreenView(activity: Activity, screenName: String, screenTag: String? = null) {
        analytics.setCurrentScreen(activity, screenName, screenTag)
    }


    /**
     * Sets a user property with the given key and value.
     *
     * @param eventKey   the property key
     * @param eventValue the property value
     */
    fun logCustomEvent(eventKey: String, eventValue: String) {
        analytics.setUserProperty(eventKey, eventValue)
    }

    /**
     * Sends a single string parameter. Through logEventWithBundle, the parameter is also stored as
     * a user property with the same key.
     */
    private fun logStringParam(eventKey: String, paramKey: String, paramValue: String) {
        val bundle = Bundle()
        bundle.putString(paramKey, paramValue)
        logEventWithBundle(eventKey, bundle)
    }

    /**
     * Logs the event first. Then every top-level String, Double or Int value is also set as a user
     * property under its own key. Nested bundles such as "items", and Long values such as "index",
     * are not copied. Example: bundleOf("login_type" to "email") also sets the user property
     * login_type = "email".
     */
    fun logEventWithBundle(event: String, bundle: Bundle) {
        analytics.logEvent(event, bundle)
        // log custom events
        for (item in bundle.keySet()) {
            val value = bundle.get(item)
            if (value is String || value is Double || value is Int) {
                logCustomEvent(item, value.toString())
            }
        }
    }


    fun logEvent(event: String) {
        analytics.logEvent(event, null)
    }

    /**
     * Logs a shown message.
     *
     * @param isErrorMessage was error message if this true, otherwise success message
     * @param text           the message text
     */
    fun logMessage(isErrorMessage: Boolean, text: String) {
        // Logs directly instead of through logEventWithBundle, so message_text never becomes a
        // user property.
        val bundle = Bundle()
        bundle.putString("message_text", text)
        if (isErrorMessage) {
            analytics.logEvent("warning_message", bundle)
        } else {
            analytics.logEvent("success_message", bundle)
        }
    }
}
