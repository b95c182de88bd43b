/*
 * Two product-page switches backed by preferences, both defaulting to true. isTransitionDisabled
 * is the negation of the transition switch.
 */
package com.daltara.nisnass.pdp

import android.app.Application
import com.daltara.nisnass.core.createPreference

class ProductDetailsManager(app: Application) {
    companion object {
        private const val USE_NEW_PDP = "USE_NEW_PDP"
        private const val USE_PDP_TRANSITION = "USE_PDP_TRANSITION"
    }

    /**
     * The value is read through the delegate that createPreference returns, keyed by the constant
     * and defaulting to true when no value is stored.
     */
    val isNewPdpEnabled: Boolean by app.applicationContext.createPreference(USE_NEW_PDP, true)

    val isTransitionEnabled: Boolean by app.applicationContext.createPreference(USE_PDP_TRANSITION, true)

    fun isTransitionDisabled() = !isTransitionEnabled
}
