/*
 * Reorders cart items into shipment groups. For each group item it finds the cart item with the
 * same id and splits off a copy when the item's quantity across all groups exceeds this group's
 * share. It then marks the result with group text, badges and a promo placeholder and moves it
 * into a new list. The caller's cartItems list is changed in place, and items no group claimed are
 * appended after the grouped ones.
 */
package com.daltara.nisnass.cart.interactor

import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.cart.models.Group
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.ui.views.promoplaceholder.PromoPlaceholderUIModel
import com.daltara.android.common.extensions.orFalse
import com.daltara.android.common.extensions.orZero

class CartShipmentMapper(
    private val badgeUiModelMapper: BadgeUiModelMapper
) {

    fun applyShipmentDetails(
        shipmentGroups: List<Group>?,
        cartItems: ArrayList<CartItemUiModel>
    ): ArrayList<CartItemUiModel> {
        val shipmentList = arrayListOf<CartItemUiModel>()
        shipmentGroups?.forEach { group ->
            group.items?.forEachIndexed { itemIndex, item ->
                val shipmentItem =
                    cartItems.firstOrNull { cartItem -> cartItem.itemId == item.id }
                // remove that item from cartList
                shipmentItem?.let { matchedItem ->
                    var cartItem = matchedItem

                    val totalQuantity =
                        cartItem.totalQuantityAllGroups.toIntOrNull().orZero()
                    val quantity =
                        cartItem.quantity.toIntOrNull().orZero()
                    val shipmentQuantity = item.quantity.orZero()
                    // split multiple qty item
                    if (totalQuantity > shipmentQuantity) {
                        // Example: totalQuantityAllGroups 3, quantity 3 and group quantity 2 give
                        // a copy with quantity 2 and its available quantity list shortened by one
                        // entry from the end, while the original is left with quantity 1 for a
                        // later group to match.
                        val tempItem = cartItem.copy(quantity = shipmentQuantity.toString())
                        // shipmentRestList is copy of available quantity
                        // List so we remove rest of the item for shipment calculation
                        val shipmentRestList = arrayListOf<String>().apply {
                            addAll(tempItem.availableQuantityList)
                        }
                        repeat(totalQuantity - shipmentQuantity) {
                            shipmentRestList.removeAt(shipmentRestList.lastIndex)
                        }
                        tempItem.availableQuantityList = shipmentRestList
                        // update cartItem quantity for rest of item
                        val remainingQuantity = (quantity - shipmentQuantity).toString()
                        cartItem.quantity = remainingQuantity
                        // remove cart item which has 0 quantity left
                        if (cartItem.quantity.toIntOrNull().orZero() == 0) {
                            // Removing the emptied original keeps it out of later id lookups and
                            // out of the leftovers appended at the end.
                            cartItems.remove(cartItem)
                        }
                        // The copy is appended so that the removal below finds it; the original
                        // stays in the list, so a later group item with the same id matches what
                        // is left.
                        cartItems.add(tempItem)
                        // continue with the split-off item
                        cartItem = tempItem
                    }

                    // check if remaining quantity is greater than 0
                    if (cartItem.quantity.toIntOrNull().orZero() != 0) {
                        cartItem.isGrouped = true
                        cartItem.groupFreeText = item.freeText.orEmpty()
                        cartItem.isGroupApplied = group.isApplied.orFalse()
                        // Group badges go only on the first item and the promo placeholder only on
                        // the last, so each group shows them once.
                        if (itemIndex == 0) {
                            cartItem.groupBadgeList = badgeUiModelMapper.convertAll(group.badges)
                        }
                        cartItem.isLastItemOfGroup = itemIndex == group.items.lastIndex
                        if (cartItem.isLastItemOfGroup) {
                            cartItem.promoPlaceholderUIModel = PromoPlaceholderUIModel(
                                categoryUrl = group.promotionCategoryURL.orEmpty(),
                                promptText = group.promptText.orEmpty(),
                                promptButtonTitle = group.promptButtonTitle.orEmpty(),
                                remaining = group.remaining ?: 0
                            )
                        }
                        shipmentList.add(cartItem)
                    }
                    // Every matched item leaves cartItems here, even with zero quantity, so it is
                    // neither matched again nor added among the leftovers.
                    cartItems.remove(cartItem)
                }

            }
        }
        shipmentList.addAll(cartItems)
        return shipmentList
    }
}
