/*
 * Renders the cart header row, which shows a promo strip only when the wrapped cart has one. Promo
 * clicks are sent to actionCallback, and code-copy events are ignored.
 */
package com.daltara.nisnass.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.promostrip.PromoStripCallback
import com.daltara.nisnass.ui.views.promostrip.PromoStripView

class CartHeaderViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CartAdapter.CartItemWrapper>(layoutInflater, parent, R.layout.item_cart_header) {

    /**
     * Set by the owner; while it is null, promo clicks are dropped.
     */
    var actionCallback: ((action: String, appNavigationLink: String) -> Unit)? = null
    override fun bind(item: CartAdapter.CartItemWrapper) {
        val cartUiModel = item.cart
        val promoStripUiModel = cartUiModel?.promoStrip

        // Without a cart or a promo strip, bind does not touch the view.
        if (cartUiModel != null && promoStripUiModel != null) {
            val cartPromoStripView = itemView.findViewById<PromoStripView>(R.id.fragmentCartPromoStripView)
            // A new callback is set on each bind. It reads actionCallback at click time, so later
            // changes to that field still apply.
            cartPromoStripView.callback = (object : PromoStripCallback {
                override fun onPromoClicked(action: String, appNavigationLink: String) {
                    actionCallback?.invoke(action, appNavigationLink)
                }

                override fun onCodeCopied(id: String) {}

            })
            cartPromoStripView.bind(promoStripUiModel, null, null)
        }
    }
}
