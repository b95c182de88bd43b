package app.analytics2

import android.os.Bundle
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

fun AnalyticsLogger.logProductClickedEvent(cartItem: CartItemUiModel, position: Int, listAttribute: String) {
    logProductClickEvent(cartItem.motherRef, cartItem.styleColorId, cartItem.price, position, listAttribute)
}
fun AnalyticsLogger.logProductClickedEvent(productModel: PdpUIModel, position: Int, listAttribute: String) {
    logProductClickEvent(productModel.motherReference, productModel.styleColorId, productModel.price, position, listAttribute)
}

fun AnalyticsLogger.logProductClickedEvent(productModel: ProductTileModel, position: Int, listAttribute: String) {
    logProductClickEvent(productModel.motherReference, productModel.styleColorId, productModel.price, position, listAttribute)
}

/**
 * Utility logger to localize the clicking logging of a product.
 * The logger will create a product bundle and wrap it into a list of products bundle in order to
 * traverse into the logEcomerceEvent(productBundles: ArrayList(), listAttribute : String, eventName : String)
 * method.
 *
 * @param motherReference - to recreate the product
 * @param styleColorId    - to recreate the product
 * @param price           - to recreate the product
 * @param productPosition - to recreate the product
 * @param listAttribute   - the list attribute
 */

fun AnalyticsLogger.logProductClickEvent(motherReference: String, styleColorId: String, price: String, productPosition: Int, listAttribute: String) {

    // The position is stored as "index" unless it equals NO_INDEX.
    val product = ItemBundles.buildItemBundle(context, motherReference, styleColorId, price, productPosition)
    val list = ArrayList<Bundle>()
    list.add(product)
    // Sent as a one-item list. An attribute that is empty after formatting adds no item_list key.
    logEcomerceEvent(list, ItemBundles.formatListAttribute(listAttribute), "select_content")
}

object ProductEvents {
    /**
     * A null logger logs nothing. A null listAttribute becomes "", so no item_list key is added.
     */
    @JvmStatic
    fun logProductClickedTile(logger: AnalyticsLogger?, productModel: ProductTileModel, position: Int, listAttribute: String?) {
        logger?.logProductClickedEvent(productModel, position, listAttribute.orEmpty())
    }

    @JvmStatic
    fun logProductClickedPdp(logger: AnalyticsLogger?, productUiModel: PdpUIModel, listPosition: Int, listAttribute: String?) {
        logger?.logProductClickedEvent(productUiModel, listPosition, listAttribute.orEmpty())
    }
}
