/*
 * Adapts a plain string callback to OneSignal's ids handler. It ignores the key and forwards the
 * value only when the value is non-null and StringUtils.hasText accepts it.
 */
package app.analytics

import com.daltara.android.common.utils.StringUtils
import com.onesignal.OneSignal

class TagCallback(val callback: (String) -> Unit) : OneSignal.IdsAvailableHandler {
    override fun idsAvailable(key: String?, value: String?) {
        value?.let {
            if (StringUtils.hasText(it)) {
                callback(it)
            }
        }
    }
}
