/*
 * A custom LinearLayout that inflates the product detail header and fills it from a PdpUIModel:
 * name, brand, price, reward points text, VAT text, size and color selector, promo strip, delivery
 * type section and a list of expandable title and description rows. bind runs the full setup, and
 * later delivery updates go through resetDeliveryType, setDeliveryType and
 * setDeliveryTypeUnavailable, which share the stored deliveryTypeUIModel. User actions from the
 * child views are forwarded to an optional DescriptionHeaderCallback; while none is set they are
 * dropped.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.daltara.android.common.ui.colorandsizeselector.SizeAndColorSelectorView
import com.daltara.android.common.ui.colorandsizeselector.model.ColorUIModel
import com.daltara.android.common.ui.colorandsizeselector.model.SizeAndColorSelectorUIModel
import com.daltara.android.common.ui.colorandsizeselector.model.SizeUIModel
import com.daltara.android.common.ui.typography.visibility.hideView
import com.daltara.android.common.ui.typography.visibility.showView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.ui.views.NisnassLoadingView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeView
import com.daltara.nisnass.ui.views.promostrip.PromoStripCallback
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripView
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.properties.Delegates

class DescriptionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Each view property runs findViewById on every access rather than caching, so it can only be
     * used after init has inflated the layout into this view.
     */
    private val relativeLayoutPricePromise: RelativeLayout
        get() = findViewById(R.id.pdpTextViewRelativeLayoutPricePromise)

    val textViewBrand: NisnassTextView
        get() = findViewById(R.id.pdpTextViewBrand)

    private val textViewName: NisnassTextView
        get() = findViewById(R.id.pdpTextViewName)

    private val priceView: PriceView
        get() = findViewById(R.id.pdpTextViewPrice)

    private val textViewAmber: NisnassTextView
        get() = findViewById(R.id.pdpTextViewAmber)

    private val textViewVat: NisnassTextView
        get() = findViewById(R.id.pdpTextViewVat)

    private val sizeAndColorSelectorView: SizeAndColorSelectorView
        get() = findViewById(R.id.pdpSizeAndColorSelectionView)

    private val descriptionLinearLayout: LinearLayout
        get() = findViewById(R.id.fragmentPdpLinearLayoutDescription)

    private val loadingView: NisnassLoadingView
        get() = findViewById(R.id.pdpLoadingView)

    private val layoutBody: LinearLayout
        get() = findViewById(R.id.pdpLayoutBody)

    private val promoStripView: PromoStripView
        get() = findViewById(R.id.pdpPromoStripView)

    private val layoutAmberDetails: RelativeLayout
        get() = findViewById(R.id.pdpLayoutAmberDetails)

    private val textViewAmberPromise: TextView
        get() = findViewById(R.id.pdpTextViewAmberPromise)

    private val deliveryTypeView: DeliveryTypeView
        get() = findViewById(R.id.pdpDeliveryTypeView)

    /**
     * Reading this before it is assigned throws IllegalStateException. It is set only by
     * setupDeliveryTypeView or setDeliveryType, so resetDeliveryType and
     * setDeliveryTypeUnavailable need one of those to have run first, which is not the case after
     * a bind with skipDeliveryType true and no setDeliveryType call.
     */
    private var deliveryTypeUIModel: DeliveryTypeUIModel by Delegates.notNull()

    private val imageLoader = ImageLoader(context)

    /**
     * Every forwarded event goes through a safe call on this field, so events fired before
     * setCallback do nothing.
     */
    private var callback: DescriptionHeaderCallback? = null

    init {
        // Inflation must come first, because the listener and title setup below look up views
        // inside the inflated layout.
        inflate(context, R.layout.layout_pdp_description_header, this)
        textViewBrand.setOnClickListener { callback?.onInfoRequested() }
        layoutAmberDetails.setOnClickListener { callback?.onHeaderExpanded() }
        textViewAmberPromise.setOnClickListener { callback?.onPriceMatchClicked() }
        val view = sizeAndColorSelectorView
        val color = resources.getString(R.string.fragment_wishlist_option_color)
        val size = resources.getString(R.string.fragment_wishlist_option_size)
        view.setTitles(
            color,
            size
        )
    }

    /**
     * The image loads asynchronously through a Glide SimpleTarget, and the swatch is updated only
     * when onResourceReady delivers the drawable, possibly well after bind has returned.
     */
    private fun setColorSwatchBg(url: String) {
        imageLoader.loadImage(url, object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                sizeAndColorSelectorView.setColorSwatchImage(resource)
            }
        })
    }

    /**
     * An empty value does nothing. A value starting with "#" is treated as a color string for the
     * indicator, and any other non-empty value is treated as an image location loaded as the
     * swatch.
     */
    private fun setOptionsBackground(value: String) {
        val colorHex = if (value.isNotEmpty()) value else null
        colorHex?.let {
            if (it.startsWith("#")) {
                sizeAndColorSelectorView.setColorIndicatorDrawable(it)
            } else {
                setColorSwatchBg(it)
            }
        }
    }

    /**
     * This only ever shows the price promise row, never hides it, so once a model with a non-empty
     * priceMatchUrl is bound the row stays visible on later binds.
     */
    private fun setPricePromiseViewVisibility(pdpUIModel: PdpUIModel) {
        if (pdpUIModel.priceMatchUrl.isNotEmpty()) {
            relativeLayoutPricePromise.showView()
        }
    }

    /**
     * A null model leaves the strip in whatever state it already had. A new strip callback is
     * attached on each bind; copied codes are ignored and promo clicks go to
     * onNavigationLinkClicked.
     */
    private fun setPromoStrip(promoStripModel: PromoStripModel?) {
        if (promoStripModel != null) {
            promoStripView.visibility = VISIBLE
            promoStripView.callback = object : PromoStripCallback {
                override fun onCodeCopied(id: String) {
                }

                override fun onPromoClicked(action: String, appNavigationLink: String) {
                    callback?.onNavigationLinkClicked(action, appNavigationLink)
                }
            }
            promoStripView.bind(promoStripModel, null, null)
        }
    }

    /**
     * dropdownLabel is the name of the first region flagged isDefault, or empty when no region is
     * flagged; cities lists every region name in order. The model starts with loading true, so the
     * view shows a loading state until setDeliveryType or setDeliveryTypeUnavailable replaces it.
     */
    private fun setupDeliveryTypeView(uiModel: PdpUIModel) {
        val description = uiModel.slaDeliveryLabel
        val defaultModel = uiModel.slaRegions.find { it.isDefault }
        val dropdownLabel = defaultModel?.name.orEmpty()
        val cities = uiModel.slaRegions.map { it.name }
        val pdpUrl = uiModel.slaShippingInfoDetailsUrl
        deliveryTypeUIModel = DeliveryTypeUIModel(
            description = description,
            dropdownLabel = dropdownLabel,
            cities = cities,
            loading = true,
            detailsUrl = pdpUrl
        )
        deliveryTypeView.setState(deliveryTypeUIModel)
        deliveryTypeView.setCitySelectedHandler {
            callback?.onCitySelected(it)
        }
        deliveryTypeView.setTryAgainHandler {
            // The try-again action is reported as onMoreDetailsClicked, not as a separate retry
            // event.
            callback?.onMoreDetailsClicked()
        }
        deliveryTypeView.setDetailsClickHandler {
            callback?.onDeliveryUrlClicked(it)
        }
    }

    private fun setupDescriptionHeader(uiModel: PdpUIModel) {
        textViewName.setFormattedTextOrVisibility(uiModel.name)
        textViewBrand.setFormattedTextOrVisibility(uiModel.brand)
        updatePrice(
            uiModel.isDiscounted,
            uiModel.price,
            uiModel.specialPrice
        )
        // The localized string resource is the format pattern, and amberText fills its
        // placeholder.
        textViewAmber.setTextOrVisibility(
            String.format(
                context.getString(R.string.pdp_earn_amber_points),
                uiModel.amberText
            )
        )
        textViewVat.setTextOrVisibility(uiModel.vatText)
    }

    fun resetDeliveryType() {
        // copy keeps every other field, such as the cities and the default label, and only
        // switches back to loading.
        deliveryTypeUIModel = deliveryTypeUIModel.copy(loading = true)
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    fun bind(
        uiModel: PdpUIModel,
        enableSelection: Boolean,
        skipDeliveryType: Boolean
    ) {
        // With no description rows the body is hidden behind the loading view.
        // setupDescriptionList then returns early, so any rows from an earlier bind stay in the
        // hidden layout.
        if (uiModel.titleAndDescriptionUIModels.isNullOrEmpty()) {
            layoutBody.hideView()
            loadingView.showView()
        } else {
            loadingView.hideView()
            layoutBody.showView()
        }
        setPricePromiseViewVisibility(uiModel)
        setupDescriptionHeader(uiModel)
        // When skipDeliveryType is true, the stored delivery model and its handlers stay as they
        // were.
        if (skipDeliveryType.not()) {
            setupDeliveryTypeView(uiModel)
        }
        setupSizeAndColor(uiModel, enableSelection)
        setPromoStrip(uiModel.promoStripModel)
        setupDescriptionList(uiModel.titleAndDescriptionUIModels)
    }

    private fun updatePrice(
        isPriceDiscounted: Boolean,
        price: String,
        specialPrice: String
    ) {
        // Only a discounted product passes specialPrice on; otherwise it is ignored.
        if (isPriceDiscounted) {
            priceView.updatePrices(price, specialPrice)
        } else {
            priceView.updatePrices(price)
        }
    }

    /**
     * Size selection and color selection are both reported through onTypeSelected, and only the
     * strings "size_picker" and "color_picker" tell them apart. The size hint comes from the
     * pdp_choose_size resource, and enableSelection controls whether the stock warning is shown.
     */
    private fun setupSizeAndColor(uiModel: PdpUIModel, enableSelection: Boolean) {
        val model = uiModel.run {
            val colorUIModel = ColorUIModel(
                colorID,
                color,
                colorName,
                hasColorOptions
            )
            val sizeUIModel = SizeUIModel(
                sizeCodeId,
                sizeCode,
                context.getString(R.string.pdp_choose_size),
                hasSizeOptions
            )
            SizeAndColorSelectorUIModel(
                colorUIModel,
                sizeUIModel,
                stockTriggerText
            )
        }
        sizeAndColorSelectorView.bind(
            model = model,
            showStockWarning = enableSelection,
            onSizeSelectedFunc = { callback?.onTypeSelected("size_picker") },
            onColorSelectedFunc = { callback?.onTypeSelected("color_picker") }
        )
        // The swatch or indicator is applied after the selector is bound. An image swatch may
        // arrive asynchronously after this returns.
        setOptionsBackground(uiModel.color)
    }

    /**
     * Existing rows are reused when the child count equals the list size and every child's tag
     * matches some key in the list; otherwise all rows are rebuilt. For example, children tagged
     * description and sizeAndFit with list keys description and delivery trigger a rebuild, while
     * the same keys in a different order reuse the views and keep their current on-screen order.
     */
    private fun setupDescriptionList(list: List<TitleAndDescriptionUIModel>) {
        if (list.isEmpty()) return
        val childCount = descriptionLinearLayout.childCount
        when (childCount == 0 || childCount != list.size ||
            (0 until childCount).any { index ->
                val tag = descriptionLinearLayout.getChildAt(index).tag.toString()
                list.none { it.key == tag }
            }
        ) {
            true -> {
                descriptionLinearLayout.removeAllViews()
                list.forEach {
                    val view =
                        TitleAndDescriptionView(descriptionLinearLayout.context).apply {
                            titleAndDescriptionUIModel = it
                            // Only rows keyed description or sizeAndFit start expanded.
                            expandInitially = (
                                it.key == "description" || it.key == "sizeAndFit"
                            )
                            tag = it.key
                            // Expanding a row reports its model through onItemClicked, and link
                            // clicks inside a row go to onRefundPolicyClicked.
                            setExpandListener {
                                callback?.onItemClicked(it)
                            }
                            setLinkClickListener {
                                callback?.onRefundPolicyClicked(it)
                            }
                        }
                    descriptionLinearLayout.addView(view)
                }
            }
            // The cast assumes every child is a TitleAndDescriptionView, as the rows built above
            // are. first would throw if a tag had no matching key, but the check above has already
            // ruled that out; with duplicate keys in the list, the earliest match wins.
            false -> {
                // Same number of views: update each existing view with the model whose key matches its tag
                (0 until childCount).map { index ->
                    descriptionLinearLayout.getChildAt(
                        index
                    ) as TitleAndDescriptionView
                }.forEach { view ->
                    val uiModel = list.first { it.key == view.tag.toString() }
                    view.titleAndDescriptionUIModel = uiModel
                }
            }
        }
    }

    fun setDeliveryTypeUnavailable() {
        // copy keeps the cities and labels and only turns off loading and turns on the error
        // state.
        deliveryTypeUIModel = deliveryTypeUIModel.copy(loading = false, errorShown = true)
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    fun setDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        // Storing the whole model here means a later reset or unavailable call copies from this
        // state rather than from the one built in bind.
        this.deliveryTypeUIModel = deliveryTypeUIModel
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    fun setStockTrigger(stockTriggerText: String, showTrigger: Boolean) {
        sizeAndColorSelectorView.setStockTriggerWarning(stockTriggerText, showTrigger)

    }

    /**
     * Passing null detaches the current receiver, so later events are dropped.
     */
    fun setCallback(cb: DescriptionHeaderCallback?) {
        callback = cb
    }

    fun getCallback(): DescriptionHeaderCallback? {
        return callback
    }
}
