/*
 * Inflates the product tile layout into itself and fills it from a ProductTileModel in bind. The
 * wishlist button's liked state and visibility come from the caller, not the model. The owner
 * wires wishlist taps through setOnAddToWishlistClickedListener and can mark the tile liked with
 * animateWishlist.
 */
package com.daltara.nisnass.plp.producttile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.daltara.android.common.ui.animatedactionbutton.ATDAnimatedActionButton
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.setVisible
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2
import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.plp.color.ColorHorizontalListView
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView

/**
 * A product of a listing: its image with badges and the wishlist button, brand, name, price,
 * stock note and colours.
 */
class ProductTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Views are looked up by id through the bindView delegate, and the ids belong to the layout
     * inflated in init.
     */
    private val imageViewProduct: NisnassImageView by bindView(R.id.itemProductTileIvProduct)
    private val badgeListView: BadgeListView by bindView(R.id.viewProductTileBadgeListView)
    private val buttonWishlist: ATDAnimatedActionButton by bindView(R.id.itemProductTileImageViewWishlist)
    private val textViewTitle: NisnassTextView by bindView(R.id.itemProductTileTvTitle)
    private val textViewDescription: NisnassTextView by bindView(R.id.itemProductTileTvDescription)
    private val priceView: PriceView by bindView(R.id.itemProductTilePriceView)
    private val textViewScarcity: NisnassTextView by bindView(R.id.itemProductTileTextViewScarcity)
    private val colorListView: ColorHorizontalListView by bindView(R.id.itemProductTileColorListView)

    /**
     * One image loader per tile, created from the view's context.
     */
    private val imageLoader = ImageLoader2(context)

    /**
     * Vertical orientation stacks the inflated children. The layout is inflated with this view as
     * its parent, so the ids above resolve within it.
     */
    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_product_tile_view, this)
    }

    fun bind(model: ProductTileModel, isInWishlist: Boolean, wishlistEnabled: Boolean) {
        imageLoader.load(model.imageUrl, imageViewProduct)
        // The transition name comes from the model so a shared-element transition can match this
        // image.
        imageViewProduct.transitionName = model.transitionName
        badgeListView.setBadges(model.badgeList, true)
        textViewTitle.setTextOrVisibility(model.title)
        textViewDescription.setTextOrVisibility(model.description)
        // A discounted product shows the discount price together with the regular price, otherwise
        // only the regular price shows.
        if (model.isDiscountAvailable) {
            priceView.setPriceWithDiscount(model.discountPrice, model.price)
        } else {
            priceView.setPrice(model.price)
        }
        textViewScarcity.setTextOrVisibility(model.stockTriggerText)
        colorListView.setColorModels(model.colorAndSizeSelectorUIModels.colors)
        // The liked state is set even while the button is hidden.
        buttonWishlist.setLiked(isInWishlist)
        buttonWishlist.setVisible(wishlistEnabled)
    }

    fun setOnAddToWishlistClickedListener(listener: ATDAnimatedActionButton.OnActionListener) {
        buttonWishlist.setOnActionListener(listener)
    }

    fun animateWishlist() {
        buttonWishlist.setLiked(true)
    }
}
