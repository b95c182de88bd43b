/*
 * Maps a wishlist response into product UI models using the inherited PdpModelMapper conversion.
 * Server order is kept, and only the first out-of-stock entry is flagged.
 */
package com.daltara.nisnass.wishlist.interactor

import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.storage.CdnUrlStorage
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.wishlist.model.api.WishlistResponse

/**
 * Presentation mapper for Wishlist
 */
class WishlistPdpMapper(
    badgeUiModelMapper: BadgeUiModelMapper,
    urlStorage: CdnUrlStorage,
    imageUrlCreator: UrlBuilder,
    settingsStorage: ApplicationSettings,
) : PdpModelMapper(
    badgeUiModelMapper,
    urlStorage,
    imageUrlCreator,
    settingsStorage
) {
    fun mapToPdpModels(response: WishlistResponse): List<PdpUIModel> {
        val wishListItems = mutableListOf<PdpUIModel>()
        // A null items list gives an empty result rather than an error.
        response.items?.forEach {
            val wishListItem = toPdpUIModel(it)
            wishListItems.add(wishListItem)
        }
        // Mark the first item that is out of stock
        wishListItems
            .firstOrNull { !it.inStock }
            ?.isWishlistFirstOutOfStock = true
        // Example: stock flags [true, false, false] mark only index 1, while an all-in-stock or
        // empty list marks nothing.
        return wishListItems
    }
}
