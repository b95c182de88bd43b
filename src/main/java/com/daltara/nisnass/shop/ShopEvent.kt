package com.daltara.nisnass.shop

import com.daltara.nisnass.shop.models.ui.ShopUIModel

/**
 * Asks for the shop page: of the category [category] (all categories when empty), or the given [shop].
 */
class ShopEvent @JvmOverloads constructor(category: String? = null, val shop: ShopUIModel? = null) {

    val category: String = category.orEmpty()
}
