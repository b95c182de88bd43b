/*
 * Orders cart items so in-stock ones come before out-of-stock ones.
 */
package com.daltara.nisnass.cart.interactor

import com.daltara.nisnass.cart.CartItemUiModel

class CartItemComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues(!(o1 as CartItemUiModel).isInStock, !(o2 as CartItemUiModel).isInStock)
}
