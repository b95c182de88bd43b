package app.analytics2

import android.content.Context
import android.os.Bundle
import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.checkout.payment.web.model.ui.OldCartItemUIModel
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.util.CollectionUtils

object ItemBundles {

    private val separator = "/"
    private val space = " "


    /**
     * Sentinel meaning "no position". A position of exactly -1 therefore cannot be logged.
     */
    private val NO_INDEX = -1
    /**
     * An empty quantity means the "quantity" key is left out.
     */
    private val EMPTY_STRING = ""

    private val styleColorKey = "dimension76"
    /**
     * Formats a list attribute for GA item logging.
     *
     * @param listAttribute - string to break up into valid GA list attributes
     * @return a valid GA list attribute string created from the listAttribute
     */
    fun formatListAttribute(listAttribute: String): String {
        return if (listAttribute.isNotEmpty()) {
            val noslashListName = listAttribute.replace(separator, space)
            StringUtils.normalize(noslashListName)
        } else listAttribute
    }

    /**
     * Always returns a list, empty for an empty input. Old-cart items carry no position. Their
     * price and qty are converted with toString.
     */
    fun buildOldCartBundles(context: Context, oldCartItemUIModels: List<OldCartItemUIModel>): ArrayList<Bundle> {
        val data = ArrayList<Bundle>()
        if (!CollectionUtils.isEmpty(oldCartItemUIModels)) {
            oldCartItemUIModels.forEach {
                val asd = buildItemBundleWithQuantity(context, it.motherReference, it.styleColorId, it.price.toString(), NO_INDEX, it.qty.toString())
                data.add(asd)
            }

        }
        return data
    }
    /**
     * Creates an order item GA bundle from order details.
     *
     * @param motherRef      - the order item mother reference
     * @param styleColorId   - the order item style color id
     * @param price          - the order item price
     * @param productIndex   - the product index in the list (NO_INDEX if none)
     * @return a filled GA order item
     */
    fun buildItemBundle(context: Context, motherRef: String, styleColorId: String, price: String, productIndex: Int = NO_INDEX): Bundle {
        // Passing EMPTY_STRING as the quantity leaves the "quantity" key out.
        return buildItemBundleWithQuantity(context, motherRef, styleColorId, price, productIndex, EMPTY_STRING)
    }

    /**
     * Creates an order item GA bundle from order details.
     *
     * @param motherRef      - the order item mother reference
     * @param styleColorId   - the order item style color id
     * @param price          - the order item price
     * @param productIndex   - the product index in the list (NO_INDEX if none)
     * @param quantity       - the quantity of that product in the order
     * @return a filled GA order item
     */
    fun buildItemBundleWithQuantity(context: Context, motherRef: String, styleColorId: String, price: String, productIndex: Int, quantity: String): Bundle {
        val bundle = Bundle()

        // Mother reference ID
        bundle.putString("item_id", motherRef)

        // Product price
        bundle.putString("price", price)

        // currency
        bundle.putString("currency", CurrencyStore.getSelectedCurrency(context))

        // Style Color ID
        bundle.putString(styleColorKey, styleColorId)
        // The index is stored as a Long, so logEventWithBundle does not copy it to a user
        // property.
        if (productIndex != NO_INDEX) bundle.putLong("index", productIndex.toLong())
        // Any non-empty quantity is kept as given, including "0".
        if (!quantity.equals(EMPTY_STRING, ignoreCase = true)) bundle.putString("quantity", quantity)
        return bundle
    }

    /**
     * Utility to extract a list of CartItemUiModel wrapped in a bundle from a cart object.
     *
     * @param cartItemUIModels - list of cart items to traverse
     * @return - a bundle including the product bundle
     */
    fun buildCartBundles(context: Context, cartItemUIModels: List<CartItemUiModel>): ArrayList<Bundle> {
        val data = ArrayList<Bundle>()


        if (!CollectionUtils.isEmpty(cartItemUIModels)) {
            cartItemUIModels.forEach {
                val asd = buildItemBundleWithQuantity(context, it.motherRef, it.styleColorId, it.price.toString(), NO_INDEX, it.quantity)
                data.add(asd)
            }

        }


        return data
    }


    /**
     * Creates a GA wrapper for promotions (and promotions items!).
     *
     * @param promotionsBundles - bundles of individual promotions
     * @param creativeName      - content type of the promotions
     * @param creativeSlot      - item id of the promotions
     * @return - a GA wrapper bundle for promotions
     */
    private fun buildPromotionsBundle(promotionsBundles: ArrayList<Bundle>, creativeName: String, creativeSlot: String): Bundle {
        val bundle = Bundle()

        // all promotions
        bundle.putParcelableArrayList("promotions", promotionsBundles)

        // buildPromotionBundle passes contentType and promotionId here. So content_type holds the
        // content type and item_id holds the promotion id, despite the parameter names.
        bundle.putString("content_type", creativeName)
        bundle.putString("item_id", creativeSlot)
        return bundle
    }


    /**
     * Creates a GA bundle for a single promotion item.
     *
     * @return - created GA bundle for the promotion item
     */
    private fun buildCreativeBundle(itemId: String, itemName: String, creativeName: String, creativeSlot: String): Bundle {
        val bundle = Bundle()

        // id of the promotional item
        bundle.putString("item_id", itemId)

        // promotional item name
        bundle.putString("item_name", itemName)

        // content name of the promotion
        bundle.putString("creative_name", creativeName)

        // custom field for specifying content position in the screen
        bundle.putString("creative_slot", creativeSlot)
        return bundle
    }

    /**
     * Creates a GA bundle for a promotion with one item.
     *
     * @param id           - id of the promotional item
     * @param itemName     - promotional item name
     * @param creativeName - content name of the promotion
     * @param slot         - content position in the screen
     * @param contentType  - content type of the promotion
     * @param promotionId  - id of the promotion
     * @return - a GA wrapper bundle for promotions
     */
    fun buildPromotionBundle(id: String, itemName: String, creativeName: String, slot: String, contentType: String, promotionId: String): Bundle {
        // A promotion always wraps exactly one creative bundle.
        val creativeBundle = buildCreativeBundle(id, itemName, creativeName, slot)

        val creativesList = ArrayList<Bundle>()
        creativesList.add(creativeBundle)

        return buildPromotionsBundle(creativesList, contentType, promotionId)
    }


}
