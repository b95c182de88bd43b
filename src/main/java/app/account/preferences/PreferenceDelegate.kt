/*
 * Exposes one SharedPreferences entry as a Kotlin delegated property. Reads go through
 * PreferenceUtils.get with the given default, and writes go through PreferenceUtils.put inside an
 * edit block.
 */
package app.account.preferences

import android.content.Context
import androidx.core.content.edit
import foundation.base.android.common.util.prefs.PreferenceUtils
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class PreferenceDelegate<T>(private val context: Context, private val key: String, private val default: T, private val fileName: String, private val mode: Int) {

    /**
     * The preferences file is opened on the first read or write, not when the delegate is
     * constructed.
     */
    private val prefs by lazy { context.getSharedPreferences(fileName, mode) }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = PreferenceUtils.get(prefs, key, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.edit {
            PreferenceUtils.put(this, key to value)
        }
    }
}
