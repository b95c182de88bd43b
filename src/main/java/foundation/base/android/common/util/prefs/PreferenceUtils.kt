/*
 * Reads and writes Boolean and String preferences, picking the typed SharedPreferences call from
 * the runtime type of the default or value. Any other type throws IllegalArgumentException naming
 * the key. put removes the key when the value is null, and leaves commit or apply to the caller.
 */
package foundation.base.android.common.util.prefs

import android.content.SharedPreferences

@Suppress("UNCHECKED_CAST")
object PreferenceUtils {

    fun getStringPref(prefs: SharedPreferences, key: String, defaultValue: String): String =
        prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * A null default matches neither branch, so it throws.
     */
    fun <T> get(prefs: SharedPreferences, key: String, defaultValue: T): T = when (defaultValue) {
        is Boolean -> prefs.getBoolean(key, defaultValue)
        is String -> prefs.getString(key, defaultValue)
        else -> throw IllegalArgumentException("Unsupported preference type for $key")
    } as T

    fun put(editor: SharedPreferences.Editor, entry: Pair<String, Any?>) {
        val (key, value) = entry
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
    }
}
