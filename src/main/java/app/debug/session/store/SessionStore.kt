/*
 * Persists the on/off switch that SessionInterceptor checks before logging, in a private
 * SharedPreferences file, so the choice survives app restarts.
 */
package app.debug.session.store

import android.content.Context
import androidx.core.content.edit

/**
 * The debug session's settings: whether the network calls are logged.
 */
class SessionStore(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Read from preferences on every access, so the interceptor sees a change on its next call;
     * false until set.
     */
    var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) = prefs.edit { putBoolean(KEY_ENABLED, value) }

    private companion object {
        const val PREFS_NAME = "debugSession"
        const val KEY_ENABLED = "keyNetworkLogsEnabled"
    }
}
