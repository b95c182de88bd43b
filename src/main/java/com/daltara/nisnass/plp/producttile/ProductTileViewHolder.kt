/*
 * Binds one product tile in the product list: it shows the model with its current wishlist state,
 * reports each bind as a view, and forwards tile clicks and wishlist-button toggles to the
 * optional callbacks. The callbacks make the wishlist changes themselves. This holder only decides
 * whether to ask for an add or a remove, and with a null listener nothing is reported.
 */
package com.daltara.nisnass.plp.producttile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltara.android.common.ui.animatedactionbutton.ATDAnimatedActionButton
import com.daltara.android.common.ui.typography.binding.findView
import com.daltara.nisnass.R
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.wishlist.WishlistManager

class ProductTileViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val listener: ProductTileCallbacks?,
    private val wishListManager: WishlistManager,
    private val wishlistEnabled: Boolean
) : ProductTileBaseViewHolder(layoutInflater, parent, R.layout.item_product_tile) {

    /**
     * Chooses add or remove from what the wishlist manager holds now, not from the button's new
     * state. That is why checked and unchecked both call this.
     */
    private fun toggleWishlist() {
        // check product in wishlist
        if (wishListManager.containsItem(model.styleColorId, model.sku)) {
            listener?.removeFromWishlist(model.styleColorId, model.sku)
        } else {
            listener?.addToWishlist(model.styleColorId, model.sku)
        }
    }

    private val productTileView: ProductTileView by findView(R.id.itemProductTile)

    override fun bind(productTileModel: ProductTileModel) {
        productTileView.bind(
            productTileModel,
            wishListManager.containsItem(productTileModel.styleColorId, productTileModel.sku),
            wishlistEnabled
        )

        // Runs on every bind, so a tile that scrolls back into view is reported again at its
        // current position.
        listener?.onProductViewed(productTileModel, adapterPosition)

        productTileView.setOnAddToWishlistClickedListener(object : ATDAnimatedActionButton.OnActionListener {

            override fun onChecked(animatedActionButton: ATDAnimatedActionButton) {
                toggleWishlist()
            }

            override fun onUnchecked(animatedActionButton: ATDAnimatedActionButton) {
                toggleWishlist()
            }

        })

        productTileView.setOnClickListener {
            listener?.onProductClicked(itemView, model, adapterPosition)
        }
    }
}
