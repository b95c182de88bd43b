/*
 * Binds a ProductTileModel into a product tile view and reports clicks to an optional
 * ProductTileListener. A tap on the tile reports the click together with the widget id, while
 * checking or unchecking the wishlist button reports it without one. Both paths send nothing when
 * the holder has no adapter position. Each bind reads wishlist membership from WishlistManager and
 * sets the start and end padding by position, giving the first and last tiles a wider outer edge.
 */
package com.daltara.nisnass.ui.views.productdisplayview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.animatedactionbutton.ATDAnimatedActionButton
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.producttile.ProductTileView
import com.daltara.nisnass.wishlist.WishlistManager

/**
 * ProductDisplayItemViewHolder
 *
 * This class is responsible for binding the
 * [ProductTileModel] model to layout
 *
 * @param layoutInflater Layout inflater
 * @param parent Parent view group
 * @param listener Item actions listener
 * @param itemCount Items count
 * @param weldeVexWidgetId weldeVexWidgetId
 */
class ProductDisplayItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val listener: ProductTileListener?,
    private val itemCount: Int,
    private val wishlistManager: WishlistManager,
    private val weldeVexWidgetId: String,
    private val wishlistEnabled: Boolean
) : BaseViewHolder<ProductTileModel>(layoutInflater, parent, R.layout.item_tile_vertical_view) {

    // View binder
    private val productTileView: ProductTileView by bindView(R.id.list_item_tile_vertical)

    /**
     * The medium margin goes on the outer edge of the first and last tiles, and the smaller margin
     * goes on every inner edge.
     */
    private val mediumMargin = context.resources.getDimensionPixelOffset(R.dimen.component_margin_medium)
    private val smallMargin = context.resources.getDimensionPixelOffset(R.dimen.component_margin_smaller)

    init {

        // Set click listener
        productTileView.setOnClickListener {
            notifyWidgetItemClicked()
        }
    }

    /**
     * This method triggers the item click listener
     */
    private fun notifyItemClicked() {
        // NO_POSITION means the holder is not currently tied to an adapter item, so listObject and
        // the position cannot be reported reliably.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener?.onProductClick(itemView, listObject, adapterPosition)
        }
    }

    /**
     * This method triggers the widget item click listener
     */
    private fun notifyWidgetItemClicked() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener?.onProductClick(itemView, listObject, adapterPosition, weldeVexWidgetId)
        }
    }

    override fun bind(item: ProductTileModel) {
        // Membership is looked up by style colour id and sku on every bind, so a recycled holder
        // shows the manager's current state rather than a stale one.
        productTileView.bind(item, wishlistManager.containsItem(item.styleColorId, item.sku), wishlistEnabled)
        // The listener is replaced on every bind. Both toggle directions send the same plain
        // product click, so the listener has to work out the wishlist change itself.
        productTileView.setOnAddToWishlistClickedListener(object : ATDAnimatedActionButton.OnActionListener {
            override fun onChecked(animatedActionButton: ATDAnimatedActionButton) {
                notifyItemClicked()
            }

            override fun onUnchecked(animatedActionButton: ATDAnimatedActionButton) {
                notifyItemClicked()
            }
        })
        itemView.transitionName = item.transitionName

        // Padding is reset on every bind because recycled holders keep their old padding. With
        // itemCount 5, position 0 gets medium start and small end, position 4 gets small start and
        // medium end, and positions 1 to 3 get small on both sides. With itemCount 1, position 0
        // matches only the first branch.
        when (adapterPosition) {
            0 -> productTileView.setPaddingRelative(
                mediumMargin,
                productTileView.paddingTop,
                smallMargin,
                productTileView.paddingBottom
            )

            itemCount - 1 -> productTileView.setPaddingRelative(
                smallMargin,
                productTileView.paddingTop,
                mediumMargin,
                productTileView.paddingBottom
            )

            else -> productTileView.setPaddingRelative(
                smallMargin,
                productTileView.paddingTop,
                smallMargin,
                productTileView.paddingBottom
            )
        }
    }

    /**
     * Only true plays the animation. False does nothing, so the unchecked look is left to the next
     * bind.
     */
    fun animateWishlist(wishlisted: Boolean) {
        if (wishlisted) {
            productTileView.animateWishlist()
        }
    }
}
