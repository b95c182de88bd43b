/*
 * Binds one cart entry to a row. The row shows the product image, text, prices, quantity spinner,
 * stock state, group badge and promo placeholder. Each view is looked up lazily through a
 * ViewBinder delegate. bind() sets every row's content and visibility, and reattaches this holder
 * as the spinner listener only after selecting the stored quantity in code. Spinner picks go
 * through onItemSelected to the CartItemListener as a new total across groups. Remove and promo
 * actions go to constructor lambdas, and taps read listObject from the base holder.
 */
package com.daltara.nisnass.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.daltara.android.common.extensions.IntParser
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.cart.adapter.CartAdapter.CartItemWrapper
import com.daltara.nisnass.cart.adapter.CartAdapter.CartItemListener
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.badge.BadgeListView
import com.daltara.nisnass.ui.views.ApplyBadgeView
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.promoplaceholder.PromoPlaceholderView

/**
 * When readOnly is true, the remove icon and chevron are hidden and an in-stock spinner is
 * disabled. The holder is also the quantity spinner's selection listener.
 */
class CartItemViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val cartRecyclerListener: CartItemListener,
    private val readOnly: Boolean,
    private val onItemRemoveClickedFunc: (item: CartItemWrapper) -> Unit,
    private val onPromoPlaceholderActionClickedFunc: (actionUrl: String) -> Unit
) :
    BaseViewHolder<CartItemWrapper>(
        layoutInflater,
        parent,
        R.layout.item_cart
    ), AdapterView.OnItemSelectedListener {
    /* bind view  */
    private val imageViewProduct: ImageView by ViewBinder.bind(
        this,
        R.id.itemProductTileIvProduct
    )
    private val textViewBrand: TextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewBrand
    )
    private val textViewDescription: TextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewDescription
    )
    private val textViewColor: TextView by ViewBinder.bind(
        this, R.id.itemCartTextViewColor
    )
    private val textViewSize: TextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewSize
    )
    private val priceView: PriceView by ViewBinder.bind(
        this, R.id.itemCartPriceView
    )
    private val spinnerQuantity: Spinner by ViewBinder.bind(this, R.id.itemCartSpinnerQty)
    private val textViewOutOfStock: NisnassTextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewOutOfStock
    )
    private val applyBadgeView: ApplyBadgeView by ViewBinder.bind(
        this,
        R.id.itemCartApplyBadgeView
    )
    private val textViewQtyModified: NisnassTextView by ViewBinder.bind(
        this, R.id.itemCartTextViewQtyModified
    )
    private val viewDisabled: View by ViewBinder.bind(this, R.id.itemCartViewDisabled)
    private val imageChevron: NisnassImageView by ViewBinder.bind(
        this,
        R.id.itemCartContentImageViewChevron
    )
    private val textViewQty: TextView by ViewBinder.bind(this, R.id.itemCartTextViewQty)
    private val badgeOutOfStock: FrameLayout by ViewBinder.bind(
        this,
        R.id.itemCartFrameLayoutOutOfStockBadge
    )
    private val badgeListView: BadgeListView by ViewBinder.bind(
        this,
        R.id.itemCartBadgeListView
    )
    private val backgroundQtyModified: View by ViewBinder.bind(
        this,
        R.id.itemCartBackgroundQtyModified
    )
    private val promoPlaceholderView: PromoPlaceholderView by ViewBinder.bind(
        this, R.id.itemCartPromoPlaceholderView
    )
    val layoutRoot: ConstraintLayout by ViewBinder.bind(
        this,
        R.id.itemCartConstraintLayoutRoot
    )
    val textViewWishList: TextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewWishlist
    )
    val textViewRemove: TextView by ViewBinder.bind(
        this,
        R.id.itemCartTextViewRemove
    )
    val frameLayoutSwipeContainer: FrameLayout by ViewBinder.bind(
        this,
        R.id.itemCartFrameLayoutSwipeContainer
    )
    val imageViewItemRemove: NisnassImageView by ViewBinder.bind(
        this,
        R.id.itemCartImageViewRemoveItem
    )

    /**
     * Position of the bound quantity in availableQuantityList, or -1 when that quantity is not in
     * the list. onItemSelected ignores a pick at this position.
     */
    private var selectedQuantityIndex = -1

    /**
     * Sends the bound cart item, the adapter position and the whole row view to the listener.
     */
    private fun notifyCardClicked() {
        cartRecyclerListener.onItemClicked(
            listObject.cartItem, adapterPosition, itemView
        )
    }

    /**
     * Makes the same onItemClicked call as notifyCardClicked, so a brand tap reports exactly what
     * an image tap does.
     */
    private fun notifyActionClicked() {
        cartRecyclerListener.onItemClicked(
            listObject.cartItem, adapterPosition, itemView
        )
    }

    init {
        imageViewProduct.setOnClickListener { notifyCardClicked() }
        textViewBrand.setOnClickListener { notifyActionClicked() }
    }

    /**
     * Works out the total quantity across groups by swapping this row's old quantity for the
     * picked one. For example, total "5", quantity "2" and a pick of "3" give 5 - 2 + 3 = 6, sent
     * as "6". Each string is parsed with toIntOrNull and passed through IntParser.orZero before
     * the arithmetic.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position == selectedQuantityIndex) {
            return
        }
        val currentQty = IntParser.orZero(listObject.cartItem.quantity.toIntOrNull())
        val selectedQty = IntParser.orZero(listObject.cartItem.availableQuantityList[position].toIntOrNull())
        val newQty = IntParser.orZero(listObject.cartItem.totalQuantityAllGroups.toIntOrNull()).minus(currentQty).plus(selectedQty)
        cartRecyclerListener.onQuantityChanged(
            adapterPosition, listObject.cartItem.sku, newQty.toString()
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        //Do nothing
    }

    /**
     * This method is responsible to display the model item of the view
     */
    override fun bind(item: CartItemWrapper) {
        val product = item.cartItem

        //badge
        if (product.isGrouped) {
            if (product.groupBadgeList.isEmpty()) {
                applyBadgeView.visibility = View.GONE
            } else {
                applyBadgeView.visibility = View.VISIBLE
                applyBadgeView.updateBadges(product.groupBadgeList, product.isGroupApplied)
            }

            // The promo placeholder shows only on the last item of a group that is not yet
            // applied, and only when the row is editable. Otherwise it is hidden, as it is for
            // items that are not grouped.
            if (!readOnly && !product.isGroupApplied && product.isLastItemOfGroup) {
                promoPlaceholderView.visibility = View.VISIBLE
                promoPlaceholderView.setData(product.promoPlaceholderUIModel)
                promoPlaceholderView.setOnActionClickListener {
                    onPromoPlaceholderActionClickedFunc.invoke(
                        it
                    )
                }
            } else {
                promoPlaceholderView.visibility = View.GONE
            }
        } else {
            promoPlaceholderView.visibility = View.GONE
            applyBadgeView.visibility = View.GONE
        }

        // The stock block below sets this again: VISIBLE when in stock (even if readOnly) and
        // INVISIBLE when out of stock.
        imageChevron.visibility = if (readOnly.not()) View.VISIBLE else View.GONE

        imageViewItemRemove.visibility = if (readOnly.not()) View.VISIBLE else View.GONE
        // The listener is set on every bind so it captures the item now bound, not one from a
        // recycled row.
        imageViewItemRemove.setOnClickListener {
            onItemRemoveClickedFunc.invoke(item)
        }
        // Resets the translation left on the root by an earlier swipe, so a recycled row does not
        // show up shifted.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(layoutRoot)
        imageViewProduct.transitionName = product.imageUrl

        badgeListView.setBadges(product.badgeList, true)
        transitionHelper.applyTransitionName(product.imageUrl, imageViewProduct)
        textViewBrand.text = product.brand
        textViewDescription.text = product.description
        textViewColor.text = SpannableHelper.colorMatchToEnd(
            context.getString(
                R.string.fragment_cart_item_color,
                product.color
            ), product.color,
            ContextCompat.getColor(context, R.color.greyish_brown)
        )

        textViewSize.text = SpannableHelper.colorMatchToEnd(
            context.getString(
                R.string.fragment_cart_item_size,
                product.size
            ), product.size,
            ContextCompat.getColor(context, R.color.greyish_brown)
        )

        // With no old price, the current price goes first and the empty old price second. With a
        // discount, the old price goes first and the current price second.
        if (product.oldPrice.isEmpty()) {
            priceView.updatePrices(product.price, product.oldPrice, freeText = product.groupFreeText)
        } else {
            priceView.updatePrices(product.oldPrice, product.price, freeText = product.groupFreeText)
        }

        // A new adapter is built on every bind from this item's quantity options.
        val adapter = ArrayAdapter(context, R.layout.item_spinner, product.availableQuantityList)
        spinnerQuantity.adapter = adapter

        // Uses string equality: quantity "2" in ["1","2","3"] gives 1. If the quantity is absent,
        // the result is -1, and this bind neither moves the spinner nor assigns the listener.
        selectedQuantityIndex = product.availableQuantityList.indexOf(product.quantity)
        if (selectedQuantityIndex >= 0) {
            // The listener is detached so that selecting the stored quantity in code does not
            // reach onItemSelected as a user change. It is reattached right after.
            spinnerQuantity.onItemSelectedListener = null
            spinnerQuantity.setSelection(selectedQuantityIndex, false)
            spinnerQuantity.onItemSelectedListener = this
        }

        // Out-of-stock rows use INVISIBLE rather than GONE for the quantity controls, so they keep
        // their layout space. They also show the disabled overlay and the out-of-stock badge.
        if (product.isInStock) {
            ViewUtils.hide(viewDisabled)
            textViewQty.visibility = View.VISIBLE
            spinnerQuantity.visibility = View.VISIBLE
            imageChevron.visibility = View.VISIBLE
            spinnerQuantity.isEnabled = readOnly.not()
            badgeOutOfStock.visibility = View.GONE
        } else {
            badgeOutOfStock.visibility = View.VISIBLE
            ViewUtils.show(viewDisabled)
            textViewQty.visibility = View.INVISIBLE
            spinnerQuantity.visibility = View.INVISIBLE
            imageChevron.visibility = View.INVISIBLE
        }

        // The out-of-stock heading shows only on the row flagged as the first out-of-stock item.
        if (product.isFirstOutOfStock) {
            ViewUtils.show(textViewOutOfStock)
        } else {
            ViewUtils.hide(textViewOutOfStock)
        }
        // The modified-quantity heading shows only on the first modified row, while the highlight
        // background shows on every modified row. The heading text comes from the cart and is
        // empty when cart is null.
        textViewQtyModified.visibility = if (product.isFirstItemQtyModified) View.VISIBLE else View.GONE
        textViewQtyModified.text = item.cart?.itemModifiedTitle ?: ""
        backgroundQtyModified.visibility = if (product.isItemQtyModified) View.VISIBLE else View.GONE
    }
}
