/*
 * Tile holders report views, clicks and wishlist toggles to the listing screen through it, giving
 * the tile model and position, or style-colour and product ids.
 */
package com.daltara.nisnass.plp.producttile

import android.view.View
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

/**
 * The listing screen's side of its product tiles.
 */
interface ProductTileCallbacks {

    fun onProductViewed(productTileModel: ProductTileModel, position: Int)

    fun onProductClicked(clickedView: View, productTileModel: ProductTileModel, position: Int)

    fun addToWishlist(styleColorId: String, productId: String)

    fun removeFromWishlist(styleColorId: String, productId: String)
}
