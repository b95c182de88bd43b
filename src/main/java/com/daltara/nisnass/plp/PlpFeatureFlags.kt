/*
 * Exposes a compact-PLP flag that delegates to a preference. The preference is created from the
 * application context with the key USE_COMPACT_PLP and true as the second argument, so reads and
 * writes go through that preference.
 */
package com.daltara.nisnass.plp

import android.app.Application
import com.daltara.nisnass.core.createPreference

class PlpFeatureFlags(app: Application) {
    companion object {
        private const val USE_COMPACT_PLP = "USE_COMPACT_PLP"
    }

    private val preferences = app.applicationContext.createPreference(USE_COMPACT_PLP, true)

    var useCompactPlp: Boolean by preferences
}
