/*
 * Three mappers copy the fields each source shares with PdpUIModel into a new PdpUIModel, and
 * every field they leave out keeps that class's default. They hold no state, so one instance can
 * serve any caller.
 */
package com.daltara.nisnass.plp.interactor

import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

/**
 * Builds the PDP model a product page opens with (and shows while it loads the product's details)
 * from a product tile, a cart item or an ordered item.
 */
class PdpModelFactory {

    /**
     * Brand comes from the tile's title and the special price from its discount price, with the
     * discount flag copied as is.
     */
    fun toPdpModel(productTile: ProductTileModel): PdpUIModel = PdpUIModel(
        name = productTile.name,
        brand = productTile.title,
        price = productTile.price,
        isDiscounted = productTile.isDiscountAvailable,
        specialPrice = productTile.discountPrice,
        sku = productTile.sku,
        motherReference = productTile.motherReference,
        thumbnail = productTile.thumbnailUrl,
        images = productTile.images,
        zoomImages = productTile.zoomImages,
        badgeList = productTile.badgeList,
        promoStripModel = productTile.promoStripModel,
        colorAndSizeSelectorUIModels = productTile.colorAndSizeSelectorUIModels,
        stockTriggerText = productTile.stockTriggerText,
        styleColorId = productTile.styleColorId
    )

    /**
     * The only mapper that sets itemId, while images, discount and selector models keep their
     * defaults.
     */
    fun toPdpModelFromCart(cartItem: CartItemUiModel): PdpUIModel = PdpUIModel(
        name = cartItem.name,
        brand = cartItem.brand,
        price = cartItem.price,
        sku = cartItem.sku,
        motherReference = cartItem.motherRef,
        thumbnail = cartItem.imageUrl,
        badgeList = cartItem.badgeList,
        styleColorId = cartItem.styleColorId,
        itemId = cartItem.itemId
    )

    /**
     * Order items give only name, SKU and image, each null replaced by an empty string.
     */
    fun toPdpModelFromOrder(orderItem: OrderItemUIModel): PdpUIModel = PdpUIModel(
        name = orderItem.name.orEmpty(),
        sku = orderItem.sku.orEmpty(),
        thumbnail = orderItem.imageUrl.orEmpty()
    )
}
