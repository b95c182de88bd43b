/*
 * Maps product badge DTOs to BadgeUiModel instances and replaces each null field with an empty
 * string.
 */
package com.daltara.nisnass.plp.badge

import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.plp.models.uimodels.BadgeUiModel
import com.daltara.nisnass.plp.listing.dto.ProductBadge

class BadgeUiModelMapper : ValidationHelper() {

    /**
     * Arguments are positional: value, name, background color, then font color.
     */
    private fun toBadgeUiModel(badge: ProductBadge): BadgeUiModel {
        val text = badge.value.orEmpty()
        val textName = badge.name.orEmpty()
        val badgeColor = badge.backgroundColor.orEmpty()
        val textColor = badge.fontColor.orEmpty()

        return BadgeUiModel(
            text,
            textName,
            badgeColor,
            textColor
        )
    }

    /**
     * Keeps order and count. A null input gives an empty ArrayList.
     */
    fun convertAll(badges: List<ProductBadge>?): ArrayList<BadgeUiModel> {
        return badges
            ?.map(::toBadgeUiModel)
            ?.let(::ArrayList)
            ?: arrayListOf()
    }
}
