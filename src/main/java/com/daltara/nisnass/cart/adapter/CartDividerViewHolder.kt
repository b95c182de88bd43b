/*
 * Supplies a cart list row that inflates the divider layout and carries no data, so binding leaves
 * the view as inflated.
 */
package com.daltara.nisnass.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder

class CartDividerViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CartAdapter.CartItemWrapper>(layoutInflater, parent, R.layout.item_cart_divider) {
    override fun bind(item: CartAdapter.CartItemWrapper) {
        // dummy view
    }
}
