package app.debug.session.store

import android.content.Context

/**
 * The debug tools' network inspection switch, kept across launches.
 */
class SessionStore(context: Context) {

    private val prefs = context.getSharedPreferences("debugSession", Context.MODE_PRIVATE)

    var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_ENABLED, value).apply()

    private companion object {
        const val KEY_ENABLED = "keyInspectionEnabled"
    }
}
