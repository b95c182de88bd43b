/*
 * Logs an add_to_wishlist event that carries the mother reference and product SKU under fixed
 * bundle keys.
 */
package app.analytics2

import androidx.core.os.bundleOf

/**
 * Standard implementation for `add_to_wishlist` event
 */
fun AnalyticsLogger.logAddToWishlistEvent(motherRef: String, sku: String) {
    logEventWithBundle(
        "add_to_wishlist",
        bundleOf(
            "mother_reference" to motherRef,
            "product_sku" to sku
        )
    )
}
