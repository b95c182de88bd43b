/*
 * Turns a cart model into a flat list of RecyclerView rows: an optional promo header and divider,
 * one row per cart item with dividers, and a single footer. updateCart rebuilds that list and
 * redraws it. getItemViewType maps each row's id string to one of four view types, and
 * onCreateViewHolder builds the matching holder, handing it the callbacks given to the
 * constructor. Creating the footer holder also stores three callbacks that let the caller push
 * Amber, cart and delivery-type changes straight into that footer. Analytics run only after
 * setAnalytics: each bind then logs an impression, and each item click logs a click event.
 */
package com.daltara.nisnass.cart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.analytics2.AnalyticsLogger
import app.analytics2.logProductImpressionEvent
import app.analytics2.logProductClickedEvent
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.cart.CartItemUiModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel

/**
 * The function parameters are never invoked here; they are only passed to the header, item and
 * footer holders that onCreateViewHolder builds.
 */
class CartAdapter(
    context: Context,
    private val showAmber: Boolean,
    private val cartRecyclerListener: CartItemListener,
    private val editable: Boolean,
    private val onAmberPointsRemoveClicked: () -> Unit,
    private val onCouponRemoveClicked: () -> Unit,
    private val onButtonCheckoutClickedFunc: (couponCode: String) -> Unit,
    private val onCouponPointsApplyClicked: (couponCode: String) -> Unit,
    private val onAmberJoinClickedFunc: (phoneNumber: String) -> Unit,
    private val onAmberVerifyClickedFunc: () -> Unit,
    private val onAmberRedeemClickedFunc: (otp: String) -> Unit,
    private val onAmberLogoutClickedFunc: () -> Unit,
    private val onAmberUpdatedFunc: (amberUiModel: AmberUIModel) -> Unit,
    private val onAmberTermsClickedFunc: (terms: String, termsFull: String) -> Unit,
    private val onPromoStripClickedFunc: (ctaLink: String, ctaCode: String) -> Unit,
    private val onDeliveryCitySelectionClicked: (cityId: String) -> Unit,
    private val onDeliveryDetailsClicked: (url: String) -> Unit,
    private val onItemRemoveClickedFunc: (item: CartItemWrapper) -> Unit,
    private val onCouponPointsApplyForThresholdClicked: (String, String) -> Unit,
    private val onPromoPlaceholderActionClickedFunc: (linkTitle: String) -> Unit,

    ) : BaseAdapter<CartAdapter.CartItemWrapper, BaseViewHolder<*>>(context) {

    /**
     * Holds the last model given to updateCart, including null. A footer holder receives the value
     * held when it is created; later changes reach it only through cartUpdateCallback.
     */
    private var cartUiModel: CartUiModel? = null
    /**
     * Stays null until a footer holder is created. Each new footer holder replaces it, so it
     * always targets the most recently created footer. The two fields below follow the same rule.
     */
    private var amberUpdateCallback: ((AmberUIModel) -> Unit)? = null
    private var cartUpdateCallback: ((CartUiModel) -> Unit)? = null
    private var deliveryTypeCallback: ((DeliveryTypeUIModel) -> Unit)? = null
    /**
     * While this is null, no impression or click events are logged.
     */
    private var firebaseEvents: AnalyticsLogger? = null
    private var listAttribute = ""

    init {
        setItems(cartUiModel?.cartItems?.map { CartItemWrapper(it.itemId, it, cartUiModel) })
    }

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 0
        const val TYPE_DIVIDER = 3
        const val TYPE_FOOTER = 2
    }

    /**
     * Logs a click event before forwarding the click to the caller's listener. Quantity changes
     * are forwarded without logging.
     */
    private val itemListener = object :
        CartItemListener {

        override fun onQuantityChanged(position: Int, sku: String, quantity: String) {
            cartRecyclerListener.onQuantityChanged(position, sku, quantity)
        }

        override fun onItemClicked(cartItemUiModel: CartItemUiModel, position: Int, clickedView: View) {
            firebaseEvents?.logProductClickedEvent(cartItemUiModel, position, listAttribute)
            cartRecyclerListener.onItemClicked(cartItemUiModel, position, clickedView)
        }
    }

    fun getAmberUpdateCallback(): ((amberUiModel: AmberUIModel) -> Unit)? {
        return amberUpdateCallback
    }

    fun getCartUpdateCallback(): ((cartUiModel: CartUiModel) -> Unit)? {
        return cartUpdateCallback
    }

    fun getDeliveryTypeCallback(): ((deliveryType: DeliveryTypeUIModel) -> Unit)? =
        deliveryTypeCallback

    /**
     * The row type comes only from the reserved ids "footer", "header" and "divider". Any other id
     * is treated as a product row, so a cart item whose itemId equalled one of these would be
     * drawn as that type.
     */
    override fun getItemViewType(position: Int): Int {
        if ("footer" == items[position].getItemId()) {
            return TYPE_FOOTER
        } else if ("header" == items[position].getItemId()) {
            return TYPE_HEADER
        } else if ("divider" == items[position].getItemId()) {
            return TYPE_DIVIDER

        }
        return TYPE_ITEM
    }

    /**
     * A null model is stored, but the row list is left as it was and nothing is redrawn. Example:
     * with a promo strip, grouped items A and B (B last in its group) and an ungrouped C, the rows
     * are header, divider, A, B, divider, C, divider, footer.
     */
    fun updateCart(cartUiModel: CartUiModel?) {
        this.cartUiModel = cartUiModel
        if (cartUiModel != null) {
            val cartItemWrappers = mutableListOf<CartItemWrapper>()

            // The header and divider rows carry an empty CartItemUiModel. Only their id and the
            // shared cart model have meaning.
            cartUiModel.promoStrip?.let {
                cartItemWrappers.add(
                    CartItemWrapper(
                        "header",
                        CartItemUiModel(),
                        cartUiModel
                    )
                )
                cartItemWrappers.add(
                    CartItemWrapper(
                        "divider",
                        CartItemUiModel(),
                        cartUiModel
                    )
                )
            }
            cartUiModel.cartItems.forEach { cartItem ->
                val itemId = cartItem.itemId
                cartItemWrappers.add(CartItemWrapper(itemId, cartItem, cartUiModel))
                // Grouped items only get a divider after the last item of their group
                if (!cartItem.isGrouped || cartItem.isLastItemOfGroup) {
                    cartItemWrappers.add(
                        CartItemWrapper(
                            "divider",
                            CartItemUiModel(),
                            cartUiModel
                        )
                    )
                }
            }

            // The footer is always the last row. An empty cartItems list therefore still produces
            // the footer, plus the header and divider when promoStrip is set.
            cartItemWrappers.add(CartItemWrapper("footer", CartItemUiModel(), cartUiModel))
            setItems(cartItemWrappers)
            // The whole list is replaced, so every row is redrawn rather than diffed.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {

            TYPE_HEADER -> CartHeaderViewHolder(layoutInflater, parent)
                .apply {
                    actionCallback = onPromoStripClickedFunc
                }

            TYPE_DIVIDER -> CartDividerViewHolder(layoutInflater, parent)

            TYPE_ITEM -> CartItemViewHolder(
                layoutInflater, parent, itemListener, editable,
                onItemRemoveClickedFunc = onItemRemoveClickedFunc,
                onPromoPlaceholderActionClickedFunc = onPromoPlaceholderActionClickedFunc
            )


            // The holder is given cartUiModel as it stands at creation time, which may still be
            // null if updateCart has not run yet.
            TYPE_FOOTER -> CartFooterViewHolder(
                layoutInflater,
                parent,
                showAmber,
                cartUiModel,
                editable,
                onAmberPointsRemoveClicked = onAmberPointsRemoveClicked,
                onCouponRemoveClicked = onCouponRemoveClicked,
                onButtonCheckoutClickedFunc = onButtonCheckoutClickedFunc,
                onCouponPointsApplyClicked = onCouponPointsApplyClicked,
                onAmberJoinClickedFunc = onAmberJoinClickedFunc,
                onAmberVerifyClickedFunc = onAmberVerifyClickedFunc,
                onAmberRedeemClickedFunc = onAmberRedeemClickedFunc,
                onAmberLogoutClickedFunc = onAmberLogoutClickedFunc,
                onAmberUpdatedFunc = onAmberUpdatedFunc,
                onAmberTermsClickedFunc = onAmberTermsClickedFunc,

                onDeliveryCitySelectionClicked = onDeliveryCitySelectionClicked,
                onDeliveryDetailsClicked = onDeliveryDetailsClicked,
                onCouponPointsApplyForThresholdClicked = onCouponPointsApplyForThresholdClicked

                ).also {
                // These closures capture this footer holder. The caller can then update it through
                // the getters above without the adapter rebinding the row.
                amberUpdateCallback = { amberUiModel ->
                    it.updateAmberUiModel(amberUiModel)
                }
                cartUpdateCallback = { cartUiModel ->
                    it.updateCart(cartUiModel)
                }
                deliveryTypeCallback = { deliveryType ->
                    it.updateDeliveryType(deliveryType)
                }
            }
            else -> throw IllegalStateException("Undefined viewType")
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int
    ) {
        // The base class binds the row first. The impression is then logged with items[position]
        // for every row type, including header, divider and footer, and again on each rebind.
        super.onBindViewHolder(holder, position)
        firebaseEvents?.logProductImpressionEvent(items[position], position, listAttribute)
    }

    /**
     * Sets the analytics manager and list attribute used for product impression and click events
     */
    fun setAnalytics(firebaseEventsManager: AnalyticsLogger, listAttribute: String) {
        this.firebaseEvents = firebaseEventsManager
        this.listAttribute = listAttribute
    }

    /**
     * Every row, placeholders included, carries the whole cart model so holders can read
     * cart-level data. Its itemId also serves as the key that getItemViewType matches.
     */
    class CartItemWrapper(
        private val itemId: String,
        @JvmField val cartItem: CartItemUiModel,
        @JvmField val cart: CartUiModel?
    ) {
        fun getCartItem(): CartItemUiModel {
            return cartItem
        }

        fun getCart(): CartUiModel? {
            return cart
        }

        fun getItemId():String{
            return itemId

        }
    }

    /**
     * Implemented by the caller. The adapter never gives product rows this listener directly; they
     * get itemListener, which wraps it.
     */
    interface CartItemListener {

        fun onQuantityChanged(position: Int, sku: String, quantity: String)

        fun onItemClicked(
            cartItemUiModel: CartItemUiModel,
            position: Int,
            clickedView: View
        )

    }
}
