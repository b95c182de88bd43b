/*
 * Cart and product page ecommerce events. Each one builds an item bundle with ItemBundles, puts it
 * under the items key, optionally adds an item_list string, and logs the result through
 * logEventWithBundle. The two logEcomerceEvent overloads differ only in how items is stored: as a
 * list of bundles or as a single nested bundle. CartEvents exposes static entry points for Java.
 */
package app.analytics2

import android.os.Bundle
import android.text.TextUtils
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

/**
 * Quantity is written as an Int into the item bundle, not the event bundle, so logEventWithBundle
 * only scans top-level keys and never makes it a user property. Passing a Bundle with null selects
 * the single-bundle overload below.
 */
fun AnalyticsLogger.logAddToBagEvent(pdpUIModel: PdpUIModel, quantity: Int) {
    val asd = ItemBundles.buildItemBundle(context, pdpUIModel.motherReference, pdpUIModel.styleColorId, pdpUIModel.price)
    asd.putInt("quantity", quantity)
    logEcomerceEvent(asd, null, "add_to_cart")
}

/**
 * Same shape as add to cart, but the ids come from a cart row's motherRef and the event is named
 * remove_from_cart.
 */
fun AnalyticsLogger.logRemoveFromBagEvent(cartItemUiModel: CartItemUiModel, quantity: Int) {
    val asd = ItemBundles.buildItemBundle(context, cartItemUiModel.motherRef, cartItemUiModel.styleColorId, cartItemUiModel.price)
    asd.putInt("quantity", quantity)
    logEcomerceEvent(asd, null, "remove_from_cart")
}



/**
 * View events carry no quantity: buildItemBundle passes an empty quantity, so the item bundle gets
 * no quantity key and no index.
 */
fun AnalyticsLogger.logEcommercePdpEvent(pdpUIModel: PdpUIModel) {
    logEcomerceEvent(ItemBundles.buildItemBundle(context, pdpUIModel.motherReference, pdpUIModel.styleColorId, pdpUIModel.price), null, "view_item")
}

/**
 * TextUtils.isEmpty is true for both null and an empty string, so item_list is added only for a
 * non-empty value. For example, "sale" adds item_list = sale, and because it is a top-level
 * String, logEventWithBundle also sets the user property item_list to "sale". The items list never
 * becomes a user property.
 */
fun AnalyticsLogger.logEcomerceEvent(productBundles: ArrayList<Bundle>, listAttribute: String?, eventName: String) {
    val bundle = Bundle()

    // List of products
    bundle.putParcelableArrayList("items", productBundles)

    // Attribute for the view / list
    if (!TextUtils.isEmpty(listAttribute)) bundle.putString("item_list", listAttribute)
    logEventWithBundle(eventName, bundle)
}

/**
 * Stores the item with putBundle instead of as a one-element list, so receivers see items as a
 * single Bundle here.
 */
fun AnalyticsLogger.logEcomerceEvent(productBundle: Bundle, listAttribute: String?, eventName: String) {
    val bundle = Bundle()

    // List of products
    bundle.putBundle("items", productBundle)

    // Attribute for the view / list
    if (!TextUtils.isEmpty(listAttribute)) bundle.putString("item_list", listAttribute)
    logEventWithBundle(eventName, bundle)
}

object CartEvents {
    @JvmStatic
    fun logAddToBag(logger: AnalyticsLogger, pdpUIModel: PdpUIModel, quantity: Int) =
        logger.logAddToBagEvent(pdpUIModel, quantity)

    @JvmStatic
    fun logRemoveFromBag(logger: AnalyticsLogger, cartItemUiModel: CartItemUiModel, quantity: Int) =
        logger.logRemoveFromBagEvent(cartItemUiModel, quantity)

    @JvmStatic
    fun logEcommercePdp(logger: AnalyticsLogger, pdpUIModel: PdpUIModel) = logger.logEcommercePdpEvent(pdpUIModel)

    @JvmStatic
    fun logEcommerceList(logger: AnalyticsLogger, productBundles: ArrayList<Bundle>, listAttribute: String?, eventName: String) =
        logger.logEcomerceEvent(productBundles, listAttribute, eventName)
}
