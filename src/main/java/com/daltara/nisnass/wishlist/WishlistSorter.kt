/*
 * Orders wishlist product models by effective price or by brand, depending on the chosen sort
 * option. For recently-added and for unknown options it returns the stored defaultItems list. The
 * effective price is the special price when it is non-empty and parses, otherwise the regular
 * price, otherwise zero.
 */
package com.daltara.nisnass.wishlist

import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import java.math.BigDecimal

class WishlistSorter {

    /**
     * The caller sets this list. The recently-added and fallback branches ignore the items
     * argument and return this list as is, and it is empty until set.
     */
    var defaultItems: List<PdpUIModel> = emptyList()

    private fun sortByPriceAsc(items: List<PdpUIModel>): List<PdpUIModel> {
        return items.sortedWith(PriceAscComparator())
    }

    private fun sortByPriceDesc(items: List<PdpUIModel>): List<PdpUIModel> {
        return items.sortedWith(PriceDescComparator())
    }

    private fun sortByBrandName(items: List<PdpUIModel>): List<PdpUIModel> {
        return items.sortedWith(BrandNameComparator())
    }

    /**
     * The sorted branches return new stable-sorted lists, so items with equal keys keep their
     * input order.
     */
    fun sortItems(sortByUiModel: SortByUiModel, items: List<PdpUIModel>): List<PdpUIModel> {
        return when (sortByUiModel.value) {
            "price-asc" -> sortByPriceAsc(items)
            "price-desc" -> sortByPriceDesc(items)
            "recently-added" -> defaultItems
            "brand-name" -> sortByBrandName(items)
            else -> defaultItems
        }
    }

    class PriceAscComparator : Comparator<PdpUIModel> {
        override fun compare(o1: PdpUIModel, o2: PdpUIModel): Int {
            // For example, specialPrice "80" with price "100" gives 80, and specialPrice "n/a"
            // falls back to 100. If neither parses the value is 0, which sorts first in ascending
            // order.
            val one = if (o1.specialPrice.isNotEmpty()) {
                o1.specialPrice.toBigDecimalOrNull() ?: o1.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            } else {
                o1.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }
            val two = if (o2.specialPrice.isNotEmpty()) {
                o2.specialPrice.toBigDecimalOrNull() ?: o2.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            } else {
                o2.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }

            return compareValues(one, two)
        }

    }

    class PriceDescComparator : Comparator<PdpUIModel> {
        override fun compare(o1: PdpUIModel, o2: PdpUIModel): Int {
            val one = if (o1.specialPrice.isNotEmpty()) {
                o1.specialPrice.toBigDecimalOrNull() ?: o1.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            } else {
                o1.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }
            val two = if (o2.specialPrice.isNotEmpty()) {
                o2.specialPrice.toBigDecimalOrNull() ?: o2.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            } else {
                o2.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
            }

            // The swapped arguments reverse the ascending order, and equal prices still compare as
            // 0.
            return compareValues(two, one)
        }
    }

    class BrandNameComparator : Comparator<PdpUIModel> {
        override fun compare(o1: PdpUIModel, o2: PdpUIModel): Int {
            // compareValues places a null brand before non-null ones, and brand strings compare
            // case-sensitively.
            return compareValues(o1.brand, o2.brand)
        }
    }
}
