/*
 * Gathers product impressions from PDP models, cart items and product tiles into a shared pending
 * list, and sends them in batches as one view_search_results ecommerce list event. Every overload
 * ends in the string one, which builds an item bundle, stores the list attribute and appends the
 * bundle. The first call made while the logger's enabled flag is false sets the flag and starts a
 * loop. That loop waits five seconds, then sends the pending bundles every five seconds until the
 * flag is cleared.
 */
package app.analytics2

import android.os.Bundle
import com.daltara.nisnass.cart.adapter.CartAdapter
import com.daltara.nisnass.core.coroutines.CoroutineUtils
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import kotlin.jvm.Volatile
import kotlinx.coroutines.delay

/**
 * Shared by every logger. After each send, the loop assigns a fresh list instead of clearing this
 * one.
 */
@Volatile
var pendingImpressions = arrayListOf<Bundle>()

/**
 * Only the latest value is kept, so a whole batch is sent under the last attribute recorded.
 */
var lastListAttribute = ""
    private set

fun AnalyticsLogger.logProductImpressionEvent(
    viewModel: PdpUIModel,
    position: Int,
    listAttribute: String,
) {
    logProductImpressionEvent(
        viewModel.motherReference,
        viewModel.styleColorId,
        viewModel.price,
        position,
        listAttribute,
    )
}

fun AnalyticsLogger.logProductImpressionEvent(
    cartItemWrapper: CartAdapter.CartItemWrapper?,
    position: Int,
    listAttribute: String,
) {
    val motherRef = cartItemWrapper?.cartItem?.motherRef
    val styleColorId = cartItemWrapper?.cartItem?.styleColorId
    val price = cartItemWrapper?.cartItem?.price

    // Cart items that lack any of these fields are skipped without logging.
    if (motherRef != null &&
        styleColorId != null &&
        price != null
    ) {
        logProductImpressionEvent(
            motherRef,
            styleColorId,
            price,
            position,
            listAttribute,
        )
    }
}

fun AnalyticsLogger.logProductImpressionEvent(
    viewModel: ProductTileModel,
    position: Int,
    listAttribute: String,
) {
    logProductImpressionEvent(
        viewModel.motherReference,
        viewModel.styleColorId,
        viewModel.price,
        position,
        listAttribute,
    )
}

fun AnalyticsLogger.logProductImpressionEvent(
    motherReference: String,
    styleColorId: String,
    price: String,
    position: Int,
    listAttribute: String,
) {
    // organize params
    val itemBundle =
        ItemBundles.buildItemBundle(context, motherReference, styleColorId, price, position)
    lastListAttribute = listAttribute
    pendingImpressions.add(itemBundle)

    if (!enabled) {
        enabled = true
        // send the collected impressions every 5 seconds while enabled
        CoroutineUtils.launch(this) {
            if (!enabled) return@launch
            delay(5000)
            while (true) {
                if (pendingImpressions.isNotEmpty()) {
                    // log
                    CartEvents.logEcommerceList(
                        this@logProductImpressionEvent,
                        pendingImpressions,
                        ItemBundles.formatListAttribute(lastListAttribute),
                        "view_search_results"
                    )
                    pendingImpressions = ArrayList()
                }
                // Checked after the send, so clearing the flag still sends whatever is pending one
                // more time.
                if (!enabled) break
                delay(5000)
            }
        }
    }
}
