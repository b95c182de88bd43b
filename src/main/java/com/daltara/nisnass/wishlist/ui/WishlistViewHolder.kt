/*
 * Binds one wishlist product into a list row and switches the row between an in-stock layout and a
 * dimmed out-of-stock layout. Click listeners are set once in init and read listObject only when
 * tapped, so they report whichever item the holder currently shows. bind fills the size and color
 * selector, sets visibility through bindOutOfStockState, and then applies stock-specific margins,
 * alpha, labels and badges. After that it sets the brand, name, price and thumbnail that both
 * states share. The color indicator is drawn from a hex string or loaded asynchronously as a
 * swatch image through imageLoader.
 */
package com.daltara.nisnass.wishlist.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltara.android.common.ui.colorandsizeselector.SizeAndColorSelectorView
import com.daltara.android.common.ui.colorandsizeselector.model.ColorUIModel
import com.daltara.android.common.ui.colorandsizeselector.model.SizeAndColorSelectorUIModel
import com.daltara.android.common.ui.colorandsizeselector.model.SizeUIModel
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.setTopMargin
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.widget.LinearLayout

/**
 * The remove and move-to-bag callbacks receive only the bound item. The item-click callback also
 * receives the adapter position and the row's root itemView.
 */
class WishlistViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onRemoveClickListener: (PdpUIModel) -> Unit,
        private val onMoveToBagClickListener: (PdpUIModel) -> Unit,
        private val onSizeAndColorClickListener: (PdpUIModel) -> Unit,
        private val onWishlistItemClickedListener: (PdpUIModel, Int, View) -> Unit,
        listObjects: List<PdpUIModel>
) : BaseViewHolder<PdpUIModel>(layoutInflater, parent, R.layout.item_wishlist) {


    /**
     * Applied to the whole root layout, so every child fades together. Rows in stock use 1F and
     * rows out of stock use 0.3F.
     */
    private val fullAlpha = 1F
    private val dimmedAlpha = 0.3F
    /**
     * Resolved to pixels once per holder. It is the remove link's top margin for rows in stock,
     * and rows out of stock reset that margin to 0.
     */
    private val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.activity_general_vertical_margin)

    private val textViewOutOfStock: NisnassTextView by bindView(R.id.fragmentWishlistTextViewOutOfStock)
    private val textViewTitle: NisnassTextView by bindView(R.id.fragmentWishlistTextViewTitle)
    private val textViewDescription: NisnassTextView by bindView(R.id.fragmentWishlistTextViewDescription)
    private val textViewOutOfStockColor: NisnassTextView by bindView(R.id.fragmentWishlistTextViewOutOfStockColor)
    private val textViewOutOfStockSize: NisnassTextView by bindView(R.id.fragmentWishlistTextViewOutOfStockSize)
    private val textViewOutOfStockColorLabel: NisnassTextView by bindView(R.id.fragmentWishlistTextViewOutOfStockColorLabel)
    private val textViewOutOfStockSizeLabel: NisnassTextView by bindView(R.id.fragmentWishlistTextViewOutOfStockSizeLabel)
    private val textViewPrice: PriceView by bindView(R.id.fragmentWishlistPriceViewPrice)
    private val imageViewProduct: NisnassImageView by bindView(R.id.itemProductTileIvProduct)
    private val layoutItemRoot: ConstraintLayout by bindView(R.id.fragmentWishlistConstraintLayoutRoot)
    private val sizeAndColorSelectorView: SizeAndColorSelectorView by bindView(R.id.wishlistOptionRoot)
    private val linearLayoutRemove: LinearLayout by bindView(R.id.fragmentWishlistLinearLayoutRemove)
    private val buttonMoveToBag: NisnassButton by bindView(R.id.fragmentWishlistButtonMoveToBag)
    private val frameLayoutOutOfStockBadge: FrameLayout by bindView(R.id.fragmentWishlistFrameLayoutOutOfStockBadge)
    private val badgeListView: BadgeListView by bindView(R.id.fragmentWishlisBadgeListView)

    /**
     * Registering listeners here rather than in bind keeps each recycled holder from
     * re-registering them on every rebind.
     */
    init {
        bindClickListeners()
    }


    private fun bindClickListeners() {
        layoutItemRoot.setOnClickListener {
            // adapterPosition is read at tap time and can be RecyclerView.NO_POSITION (-1) while
            // the holder is being removed or rebound.
            onWishlistItemClickedListener(listObject, adapterPosition, itemView)
        }

        linearLayoutRemove.setOnClickListener {
            onRemoveClickListener(listObject)
        }

        buttonMoveToBag.setOnClickListener {
            onMoveToBagClickListener(listObject)
        }
    }

    /**
     * Both selector lambdas go to the same callback, so tapping color or size does the same thing.
     * Sizeless items hide the size indicator.
     */
    private fun bindSizeAndColorSelector(model: PdpUIModel) {
        val colorValue = model.color
        val colorLabel = context.resources.getString(R.string.fragment_wishlist_option_color)
        val sizeLabel = context.resources.getString(R.string.fragment_wishlist_option_size)
        sizeAndColorSelectorView.setTitles(colorLabel, sizeLabel)
        val sizeAndColorModel = buildSizeAndColorUiModel(model)
        val showSizeIndicator = !model.isSizeless
        sizeAndColorSelectorView.bind(
            sizeAndColorModel,
            showSizeIndicator,
            { onSizeAndColorClickListener(listObject) },
            { onSizeAndColorClickListener(listObject) }
        )
        // Uses the raw color value (a hex code or a swatch source), not the display colorName.
        bindColorIndicator(colorValue)
    }

    override fun bind(item: PdpUIModel) {
        val defaultImage = item.images.firstOrNull()
        imageViewProduct.transitionName = defaultImage?.altText

        // Runs for every item, so the selector holds current data even when bindOutOfStockState
        // hides it for out-of-stock rows.
        bindSizeAndColorSelector(item)

        // The banner needs both conditions. For example, inStock=false with
        // isWishlistFirstOutOfStock=false keeps it hidden. Each branch sets visibility explicitly
        // because recycled views keep their last state.
        if (!item.inStock && item.isWishlistFirstOutOfStock) {
            textViewOutOfStock.show()
        } else {
            textViewOutOfStock.hide()
        }

        // Sets the base visibility before the branch below adds the stock-specific details.
        bindOutOfStockState(item.inStock)

        if (!item.inStock) {
            // Out-of-stock rows drop the margin, dim the row and show plain colorName and sizeCode
            // text in place of the hidden selector.
            linearLayoutRemove.setTopMargin(0)
            layoutItemRoot.alpha = dimmedAlpha
            textViewOutOfStockColor.text = item.colorName
            textViewOutOfStockSize.text = item.sizeCode
            textViewOutOfStockColorLabel.setText(R.string.fragment_wishlist_option_color_out_of_stock)
            textViewOutOfStockSizeLabel.setText(R.string.fragment_wishlist_option_size_out_of_stock)
            textViewOutOfStockColorLabel.show()
            textViewOutOfStockSizeLabel.show()
            badgeListView.hide()
        } else {
            // Badges are shown only for rows in stock. The out-of-stock branch hides them.
            badgeListView.setBadges(item.badgeList, true)
            badgeListView.show()
            linearLayoutRemove.setTopMargin(verticalMargin)
            layoutItemRoot.alpha = fullAlpha
            textViewOutOfStockColorLabel.hide()
            textViewOutOfStockSizeLabel.hide()
            bindSizeAndColorSelector(item)
        }

        // These fields are set the same way in both stock states.
        textViewTitle.text = item.brand
        textViewDescription.setFormattedText(item.name)
        textViewPrice.updatePrices(item.price, item.specialPrice)
        imageLoader.load(item.thumbnail, imageViewProduct)
    }

    private fun buildSizeAndColorUiModel(model: PdpUIModel): SizeAndColorSelectorUIModel {
        val colorModel = ColorUIModel(
            model.colorID,
            model.color,
            model.colorName,
            model.hasColorOptions
        )
        // A sizeless item displays the localized "choose size" text but still passes its sizeCode
        // as the code. An item with size code "42" displays "42".
        val sizeCodeToShow = if (model.isSizeless) {
            context.getString(R.string.pdp_choose_size)
        } else {
            model.sizeCode
        }
        val sizeModel = SizeUIModel(
            model.sizeCodeId,
            model.sizeCode,
            sizeCodeToShow,
            model.hasSizeOptions
        )
        // stockTriggerText is passed through unchanged for the selector to render.
        return SizeAndColorSelectorUIModel(colorModel, sizeModel, model.stockTriggerText)
    }

    private fun loadColorSwatch(colorValue: String) {
        // Only onResourceReady is overridden, so the swatch changes only when the load succeeds
        // and the image arrives.
        imageLoader.loadInto(colorValue, object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                sizeAndColorSelectorView.setColorSwatchImage(resource)
            }
        })
    }

    // Hex values are drawn directly; anything else is loaded as a swatch image.
    private fun bindColorIndicator(colorValue: String) {
        // An empty value returns before any indicator call, so nothing is drawn or loaded.
        val safeColorValue = colorValue.takeIf { it.isNotEmpty() } ?: return
        if (safeColorValue.startsWith("#")) {
            sizeAndColorSelectorView.setColorIndicatorDrawable(safeColorValue)
        } else {
            loadColorSwatch(safeColorValue)
        }
    }

    /**
     * The two branches set exactly opposite visibility on the same five views, which keeps
     * selector and move-to-bag on one side and the out-of-stock badge and plain texts on the
     * other.
     */
    private fun bindOutOfStockState(isInStock: Boolean) {
        if (isInStock) {
            sizeAndColorSelectorView.show()
            buttonMoveToBag.show()
            frameLayoutOutOfStockBadge.hide()
            textViewOutOfStockColor.hide()
            textViewOutOfStockSize.hide()
        } else {
            sizeAndColorSelectorView.hide()
            buttonMoveToBag.hide()
            frameLayoutOutOfStockBadge.show()
            textViewOutOfStockColor.show()
            textViewOutOfStockSize.show()
        }
    }

}
