package com.daltara.nisnass.ui.views.productdisplayview

import android.view.View
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

/**
 * Listener for the interaction with a single product tile view
 */
interface ProductTileListener {
    //region Product Tile
    /**
     * Method called when click is done on the tile view
     * @param view the main view of the product tile
     * @param productTile the model containing the properties that was set to the tile
     * @param productPosition the index of the product tile model in the list
     */
    fun onProductClick(view: View, productTile: ProductTileModel, productPosition: Int)

    /**
     * Method called when click is done on a specific action of the tile view
     * @param view the action view of the product tile
     * @param productTile the model containing the properties that was set to the tile
     * @param productPosition the index of the product tile model in the list
     * @param action the string value to be used as an action
     */
    @Suppress("UNUSED_PARAMETER")
    fun onProductClick(view: View, productTile: ProductTileModel, productPosition: Int, action: String)
    //endregion
}
