package com.daltara.nisnass.ui.views.productdisplayview

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.pdp.pdpviews.pdpcarousels.CarouselRefreshListener
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.wishlist.WishlistManager
import com.cooltechworks.views.shimmer.ShimmerAdapter
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.StringUtils
import app.analytics2.AnalyticsLogger

/**
 * Horizontal product carousel with a header label, an optional header action text, an optional
 * button, and a shimmer list that stands in for the products while they load.
 */
class ProductDisplayView : RelativeLayout, CarouselRefreshListener {
    /**
     * A click callback interface to be set by the outer class that will be in init
     */
    private var ctaCallback: ProductDisplayActionListener? = null

    /**
     * The Text view for the action displayed in headers, can be empty
     */
    private val actionTextView: NisnassTextView by ViewBinder.bindView(this, R.id.ProductDisplayHeadingCTATv)

    /**
     * The text value that will be returned on action click
     */
    private var actionValue: String? = null

    /**
     * The text value that will be returned on button click
     */
    private var ctaActionValue: String? = null

    /** The Text view for the label of the list header */
    private val labelTextView: NisnassTextView by ViewBinder.bindView(this, R.id.ProductDisplayHeadingLabelTv)

    /** The main button of the view. This is the one you want */
    private val ctaButton: NisnassButton by ViewBinder.bindView(this, R.id.ProductDisplayCTAButton)

    /** The reclyclerView for products */
    private val horizontalRecyclerView: RecyclerView by ViewBinder.bindView(this, R.id.horizontal_recycler_view)

    /** The animated recyclerview for loading */
    private val animatedRecyclerView: ShimmerRecyclerView by ViewBinder.bindView(this, R.id.animatedRecyclerView)

    /** The adapter that shows the products in the recycler view */
    private lateinit var adapter: ProductDisplayAdapter

    /**
     * Read only when bindViewModel builds its adapter, so it must be set before binding to take
     * effect.
     */
    private var listEnabled = false
    /**
     * Constructors
     */

    //region Constructors
    constructor(context: Context) : super(context) {
        // All bound child views live in this layout, so it has to be inflated before any of them
        // is touched below.
        inflate(context, R.layout.layout_product_display_container_view, this)
        // the button stays hidden until a button action is set
        ViewUtils.gone(ctaButton)
        ctaButton.setOnClickListener { dispatchCtaClick() }
        actionTextView.setOnClickListener { dispatchActionClick() }
        // Set the layout items list up properly
        horizontalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // animated
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))

        // Reports true while the list is dragging or settling and false once it is idle again.
        horizontalRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollCallback?.invoke(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_product_display_container_view, this)
        // the button stays hidden until a button action is set
        ViewUtils.gone(ctaButton)
        ctaButton.setOnClickListener { dispatchCtaClick() }
        actionTextView.setOnClickListener { dispatchActionClick() }
        // Set the layout items list up properly
        horizontalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // animated
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))

        horizontalRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollCallback?.invoke(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_product_display_container_view, this)
        // the button stays hidden until a button action is set
        ViewUtils.gone(ctaButton)
        ctaButton.setOnClickListener { dispatchCtaClick() }
        actionTextView.setOnClickListener { dispatchActionClick() }
        // Set the layout items list up properly
        horizontalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // animated
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))

        horizontalRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollCallback?.invoke(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * The four-argument super constructor only exists from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int)
            : super(context, attrs, defStyle, defStyleRes) {
        inflate(context, R.layout.layout_product_display_container_view, this)
        // the button stays hidden until a button action is set
        ViewUtils.gone(ctaButton)
        ctaButton.setOnClickListener { dispatchCtaClick() }
        actionTextView.setOnClickListener { dispatchActionClick() }
        // Set the layout items list up properly
        horizontalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // animated
        animatedRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))

        horizontalRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollCallback?.invoke(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }
    //endregion

    /**
     * Dispatches a click on the Call to action form along with the value that needs to be used
     */
    private fun dispatchCtaClick() {
        // A click does nothing until updateCta has stored a value, which it only does for
        // non-empty text and value.
        ctaActionValue?.let { value ->
            ctaCallback?.onSecondaryAction(value)
        }
    }

    private fun dispatchActionClick() {
        actionValue?.let {
            // The header action text reports through onPrimaryAction and the button through
            // onSecondaryAction, both on the same listener.
            value -> ctaCallback?.onPrimaryAction(value)
        }
    }

    private var scrollCallback: ((isScrolling: Boolean) -> Unit)? = null

    /**
     * Sets the callback that is told whether the product list is scrolling
     */
    fun setOnScrollCallback(onScrollFunc: (Boolean) -> Unit) {
        // Only one callback is held, so each call replaces the previous one.
        scrollCallback = onScrollFunc
    }

    /**
     * Nested scrolling is switched on the inner product list instead of on this layout.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        horizontalRecyclerView.isNestedScrollingEnabled = enabled
    }

    /**
     *  @see showLoading()
     *
     * Call this method to stop the loading indicator and show the product list.
     */
    fun hideLoading() {
        animatedRecyclerView.hideShimmerAdapter()
        ViewUtils.gone(animatedRecyclerView)
        ViewUtils.visible(horizontalRecyclerView)
    }

    /**
     * Call this method when the adapter needs to be notified
     */
    fun notifyAdapterChanged() {

        // Calling this before bindViewModel does nothing, because there is no adapter yet.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Check if the view currently has products
     */
    fun hasProducts(): Boolean {
        // Checks the list passed to the last bindViewModel; updateProducts does not change it.
        return CollectionUtils.hasItems(currentProducts)
    }

    private var currentProducts: ArrayList<ProductTileModel>? = null

    /**
     * Binds the given view model to the product display with a ProductClickListener on clicking item
     * Also sets the title and actions, and category label as well.
     * @param viewModel the model that has the list of product tiles and other static object
     * @param adapterListener the item click listener for each product that returns the item
     * model category and position
     */
    fun bindViewModel(viewModel: ProductDisplayViewModel,
                      adapterListener: ProductDisplayAdapter.ProductClickListener,
                      firebaseEventsManager: AnalyticsLogger, wishListManager: WishlistManager, isInsideStackedView: Boolean) {

        // A non-empty widget id takes priority, e.g. widget id "" with componentID "c1" gives
        // "c1".
        val carouselItemId =
            if (viewModel.weldeVexWidgetId.isNotEmpty()) viewModel.weldeVexWidgetId else viewModel.componentID

        currentProducts = viewModel.listObjects

        // setting up data
        setLabelAndAction(viewModel)

        // data and adapter
        val adaptor = ProductDisplayAdapter(
            context,
            viewModel.listObjects,
            wishListManager,
            carouselItemId,
            isInsideStackedView
        )
        adaptor.setClickListener(adapterListener)
        adaptor.setAnalytics(firebaseEventsManager, viewModel.componentID)

        // The flag is applied once here, so later setListEnabled calls only affect the next bind.
        adaptor.setAnimationEnabled(listEnabled)

        horizontalRecyclerView.adapter = adaptor

        // Kept for updateProducts, notifyAdapterChanged and onCarouselRefresh; setItemsAdapter
        // does not replace it.
        this.adapter = adaptor

        // The shimmer shows only for a carousel with an id and no products yet, which
        // updateProducts later fills; without an id the list is shown at once, even when empty.
        if (carouselItemId.isNotEmpty()) {
            if (viewModel.listObjects.isEmpty()) showLoading() else hideLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Method to update the values of the product list and scroll state of the view
     * @param recommendedProducts a list of product tile models to be updated in the view
     */
    fun updateProducts(recommendedProducts: ArrayList<ProductTileModel>) {

        if(::adapter.isInitialized) {

            // An empty update is ignored, so a running shimmer keeps going until non-empty
            // products arrive.
            if (recommendedProducts.isNotEmpty()) {
                adapter.setItems(recommendedProducts)

                adapter.notifyDataSetChanged()

                hideLoading()
            }
        }
    }

    /**
     * The button is only ever shown here, never hidden again, so empty text or value leaves its
     * current state as it is.
     */
    fun updateCta(actionText: String, actionValue: String) {
        // updating CTA
        if(actionText.isNotEmpty() && actionValue.isNotEmpty()) {
            this.ctaActionValue = actionValue
            ctaButton.text = StringUtils.formatLabel(actionText)
            ViewUtils.visible(ctaButton)
        }
    }

    /**
     * Set the label for the sub heading this products category like "Items that you"
     */
    fun setLabel(label: String) {
        labelTextView.text = label
    }

    /**
     * @param text The text string to be used
     * @param action The action of the action view. can be empty if not required
     */
    fun setActionText(text: String?, action: String?) {
        // If either text or action is null, the inner let yields null and the elvis hides the
        // view; non-null values are used as they are, even when empty.
        text?.let { theText ->
            action?.let { theAction ->
                this.actionValue = theAction
                actionTextView.setText(StringUtils.formatLabel(theText))
            }
        } ?: ViewUtils.gone(actionTextView)
    }

    fun setListEnabled(isListEnabled: Boolean) {
        this.listEnabled = isListEnabled
    }

    /**
     *   Call this method to start the loading indicator.
     *
     * Will stop automatically once products are loaded or an explicit close was requested
     */
    fun showLoading() {
        // showShimmerAdapter swaps in a ShimmerAdapter, so the type check keeps repeated calls
        // from setting it up again.
        ViewUtils.invisible(horizontalRecyclerView)
        // start animation
        ViewUtils.visible(animatedRecyclerView)
        if (animatedRecyclerView.adapter !is ShimmerAdapter) {
            animatedRecyclerView.showShimmerAdapter()
        }
    }

    /**
     * Sets the callback for clicks on the button and on the action text
     */
    fun setCTAOnClickListener(callback: ProductDisplayActionListener) {
        ctaCallback = callback
    }

    /** Sets the label and the list action text for the text and the action text view */
    fun setLabelAndAction(viewModel: ProductDisplayViewModel) {
        setLabel(viewModel.label)
        setActionText(viewModel.ctaText, viewModel.cta)
        updateCta(viewModel.buttonCTAText, viewModel.buttonCta)
    }

    fun setActionTextStyle(@StyleRes styleId: Int) {
        TextViewCompat.setTextAppearance(actionTextView, styleId)
    }

    fun setLabelTextStyle(@StyleRes styleId: Int) {
        TextViewCompat.setTextAppearance(labelTextView, styleId)
    }

    /**
     * Method to override the current adapter with your own
     */
    fun setItemsAdapter(itemsAdaptor: RecyclerView.Adapter<*>) {
        // The bound adapter field is left as it was, so later updates and refreshes still go to
        // the adapter from bindViewModel.
        horizontalRecyclerView.adapter = itemsAdaptor
    }

    override fun onCarouselRefresh(styleColorId: String?) {

        // A null id, or one not found (-1) in the bound list, becomes null and so falls back to
        // refreshing the whole list.
        val position = styleColorId?.let { styleId ->
            currentProducts?.indexOfFirst { it.styleColorId == styleId }
                ?.let { if(it != -1) it else null }
        }

        position?.let {
            // The adapter is lateinit, so this must only run after bindViewModel.
            adapter.notifyItemChanged(it)
        } ?: adapter.notifyDataSetChanged()
    }
}
