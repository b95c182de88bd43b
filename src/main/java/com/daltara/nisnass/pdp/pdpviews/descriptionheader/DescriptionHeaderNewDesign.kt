/*
 * Builds the top block of a product detail screen: it inflates a fixed layout once, and then
 * `bind` fills it from a `PdpUIModel`. `bind` covers the brand, name and price, a row of price
 * labels driven by data, a savings line, colour and size option grids, the delivery type section,
 * the promo strip and the expandable description sections. User actions are passed outward through
 * the nullable `callback`. The delivery section keeps its own `deliveryTypeUIModel`, which later
 * calls change with `refreshDeliveryType`, `clearDeliveryType`, `setDeliveryType` and
 * `setDeliveryCity`. The option adapters and description views are built on the first bind and
 * reused on later binds where possible.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.gone
import com.daltara.android.common.ui.typography.visibility.visible
import com.daltara.nisnass.R
import com.daltara.nisnass.addtobag.AddToBagUIModel
import com.daltara.nisnass.addtobag.OptionsAdapter2
import com.daltara.nisnass.addtobag.OptionsUIModel
import com.daltara.nisnass.core.AmountFormatter
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaRegionUIModel
import com.daltara.nisnass.ui.views.NisnassConstraintLayout
import com.daltara.nisnass.ui.views.NisnassLoadingView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.PriceView
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeViewNewDesign
import com.daltara.nisnass.ui.views.promostrip.PromoStripCallback
import com.daltara.nisnass.ui.views.promostrip.PromoStripModel
import com.daltara.nisnass.ui.views.promostrip.PromoStripView
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel
import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionView

import com.daltara.android.common.utils.StringUtils
import com.daltara.nisnass.core.util.CollectionUtils

import kotlin.properties.Delegates

/**
 * This view contains product information that specified by product e.g. brand, name, price and
 * specification etc.
 */
class DescriptionHeaderNewDesign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Parent of `layoutDynamicPrice`; the last dynamic price label is inserted here as a sibling
     * directly after that row, not inside it.
     */
    private val layoutRoot: LinearLayout by ViewBinder.bindView(this, R.id.pdpLinearLayoutRoot)
    private val layoutPricePromise: NisnassConstraintLayout by ViewBinder.bindView(this, R.id.pdpLayoutPricePromise)
    private val layoutAmberDetails: NisnassConstraintLayout by ViewBinder.bindView(this, R.id.pdpLayoutAmberDetails)
    val textViewBrand: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewBrand)
    private val textViewName: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewName)
    private val textViewSavings: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewSavings)
    private val priceView: PriceView by ViewBinder.bindView(this, R.id.pdpTextViewPrice)
    private val textViewAmber: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewAmber)
    private val textViewVat: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewVat)
    private val descriptionLinearLayout: LinearLayout by ViewBinder.bindView(this, R.id.fragmentPdpLinearLayoutDescription)
    private val loadingView: NisnassLoadingView by ViewBinder.bindView(this, R.id.pdpLoadingView)
    private val layoutBody: LinearLayout by ViewBinder.bindView(this, R.id.pdpLayoutBody)
    private val promoStripView: PromoStripView by ViewBinder.bindView(this, R.id.pdpPromoStripView)
    private val textViewAmberPromise: TextView by ViewBinder.bindView(this, R.id.pdpTextViewAmberPromise)
    private val textViewSizeWarning: NisnassTextView by ViewBinder.bindView(this, R.id.pdpTextViewSizeWarning)
    private val deliveryTypeView: DeliveryTypeViewNewDesign by ViewBinder.bindView(this, R.id.pdpDeliveryTypeView)
    private val recyclerViewColorOptions: RecyclerView by ViewBinder.bindView(this, R.id.recyclerViewColor)
    private val recyclerViewSizeOptions: RecyclerView by ViewBinder.bindView(this, R.id.recyclerViewSize)
    private val groupColorOptions: Group by ViewBinder.bindView(this, R.id.groupColor)
    private val groupSizeOptions: Group by ViewBinder.bindView(this, R.id.groupSize)
    private val layoutSizeGuide: ConstraintLayout by ViewBinder.bindView(this, R.id.pdpConstraintLayoutSizeGuide)
    private val layoutPrice: ConstraintLayout by ViewBinder.bindView(this, R.id.pdpConstraintLayoutPrice)
    /**
     * Both option adapters stay null until the first bind that has options; after that, binds swap
     * their items instead of creating new adapters.
     */
    private var colorOptionsAdapter: OptionsAdapter2? = null
    private var sizeOptionsAdapter: OptionsAdapter2? = null
    private val layoutDynamicPrice: LinearLayout by ViewBinder.bindView(this, R.id.pdpLinearLayoutDynamicPrice)
    /**
     * The label most recently inserted into `layoutRoot` after the dynamic price row; it is
     * remembered so the next bind can remove it before adding its replacement.
     */
    private var dynamicPriceLabel: TextView? = null

    /**
     * Reading this before it is assigned throws `IllegalStateException`; only
     * `setupDeliveryTypeView` and `setDeliveryType` assign it.
     */
    private var deliveryTypeUIModel: DeliveryTypeUIModel by Delegates.notNull()

    /**
     * Every forwarded event uses a safe call, so events are silently dropped while no callback is
     * set.
     */
    var callback: DescriptionHeaderCallback? = null

    init {
        // Inflating comes first so the bound views exist when the listeners below first access
        // them.
        inflate(context, R.layout.layout_pdp_description_header_new_design, this)

        textViewBrand.setOnClickListener {
            callback?.onInfoRequested()
        }

        layoutAmberDetails.setOnClickListener {
            callback?.onHeaderExpanded()
        }

        textViewAmberPromise.setOnClickListener {
            callback?.onPriceMatchClicked()
        }

        // A tap on the size guide area is reported as `onAddToBagClicked`; there is no separate
        // size guide event.
        layoutSizeGuide.setOnClickListener {
            callback?.onAddToBagClicked()
        }
    }

    /**
     * price match sections
     */
    private fun setPricePromiseViewVisibility(model: PdpUIModel) {
        // The method only ever shows the section and never hides it, so a later bind with an empty
        // URL leaves the earlier visibility unchanged.
        if (model.priceMatchUrl.isNotEmpty()) {
            layoutPricePromise.visible()
        }
    }

    /**
     * promo strip to show offers or promotions for product
     */
    private fun setPromoStrip(promoStripModel: PromoStripModel?) {
        // A null model changes nothing, so a strip shown by an earlier bind stays visible.
        promoStripModel?.let {
            promoStripView.visibility = View.VISIBLE
            promoStripView.callback = object : PromoStripCallback {
                override fun onPromoClicked(action: String, appNavigationLink: String) {
                    callback?.onNavigationLinkClicked(action, appNavigationLink)
                }
                override fun onCodeCopied(id: String) {
                }
            }
            promoStripView.bind(promoStripModel, null, null)
        }
    }

    /**
     * delivery type view
     */
    private fun setupDeliveryTypeView(model: PdpUIModel) {
        val label = model.slaDeliveryLabel
        // Uses the first region flagged as default, or an empty label when no region is flagged.
        val emirate = model.slaRegions.firstOrNull { it.isDefault }?.name ?: ""
        // Every region name, in model order, becomes a choice in the dropdown.
        val availableEmirates = model.slaRegions.map(SlaRegionUIModel::name)
        val learnMoreUrl = model.slaShippingInfoDetailsUrl
        // The section starts in a loading state and stays there until `setDeliveryType` or
        // `clearDeliveryType` replaces the model.
        deliveryTypeUIModel = DeliveryTypeUIModel(
            title = label,
            dropdownLabel = emirate,
            cities = availableEmirates,
            loading = true,
            detailsUrl = learnMoreUrl
        )
        deliveryTypeView.setState(deliveryTypeUIModel)
        deliveryTypeView.setTryAgainListener {
            callback?.onMoreDetailsClicked()
        }
        deliveryTypeView.setDetailsListener {
            callback?.onDeliveryUrlClicked(it)
        }
        // Both the current selection and the full list are forwarded, so the host can show a
        // picker without rebuilding the list.
        deliveryTypeView.setOnEmirateClicked { selectedEmirate, emirates ->
            callback?.onEmirateSelectionRequested(selectedEmirate, emirates)
        }
    }

    /**
     * bind model
     */
    private fun setupDescriptionHeader(model: PdpUIModel) {
        // product name
        textViewName.setFormattedTextOrVisibility(
                model.name
        )
        // product brand name
        textViewBrand.setFormattedTextOrVisibility(
                model.brand
        )
        // set price text, with special price if discounted
        updatePrice(model.isDiscounted, model.price, model.specialPrice)
        // amber point label
        val amberText = String.format(
            context.getString(R.string.pdp_earn_amber_points),
            model.amberText
        )
        textViewAmber.setTextOrVisibility(amberText)
        // vat label
        textViewVat.setTextOrVisibility(model.vatText)
    }

    /**
     * Specify data to bind this view.
     *
     * @param isDeliveryTypeHidden when true, delivery type view is not set up here.
     */
    fun bind(
        uiModel: PdpUIModel,
        showStockTriggerText: Boolean,
        isDeliveryTypeHidden: Boolean,
        addToBagUIModel: AddToBagUIModel?,
        sizeMaxLength: Int
    ) {
        // Exactly one of the two price layouts is visible: an empty `productInfoFields` shows the
        // static `priceView` area, and any other value shows the dynamic row.
        layoutPrice.visibility = if (uiModel.productInfoFields.isEmpty()) View.VISIBLE else View.GONE

        layoutDynamicPrice.visibility = if (uiModel.productInfoFields.isEmpty()) View.GONE else View.VISIBLE
        // Clearing the row keeps rebinding from stacking duplicate labels; the trailing label in
        // `layoutRoot` is handled separately below.
        layoutDynamicPrice.removeAllViews()
        // Each field becomes a styled text view. For example, with three fields, indexes 0 and 1
        // go into the row and index 2 becomes the separate label after it.
        uiModel.productInfoFields.forEachIndexed { index, priceLabelUIModel ->
            val label = NisnassTextView(context).apply {
                TextViewCompat.setTextAppearance(this, if (priceLabelUIModel.isBold) R.style.NisnassTextAppearance_Bold else R.style.NisnassTextAppearance_Regular)
                // The first label in the row gets no start padding, and each later one gets the
                // smaller margin, which spaces them apart.
                setPaddingRelative(
                    if (index > 0) context.resources.getDimensionPixelSize(R.dimen.component_margin_smaller) else 0,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
                // `Color.parseColor` throws `IllegalArgumentException` for a colour string it
                // cannot parse, and nothing in this loop catches it.
                setTextColor(Color.parseColor(priceLabelUIModel.color))
                // The model's size is read as scaled pixels, so it follows the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, priceLabelUIModel.size.toFloat())
                text = if (priceLabelUIModel.isStrikethrough) {
                    StringUtils.strikeThrough(priceLabelUIModel.text)
                } else priceLabelUIModel.text
            }
            // Only the last field takes the else branch.
            if (index < uiModel.productInfoFields.size - 1) {
                layoutDynamicPrice.addView(label)
            } else {
                // The position is looked up again on each bind, so the insert lands right after
                // the row wherever it sits in `layoutRoot`.
                val linearLayoutDynamicPricePosition = layoutRoot.indexOfChild(layoutDynamicPrice)
                // The medium start margin replaces the padding set by index above, because this
                // label is no longer part of the row.
                label.setPaddingRelative(
                    context.resources.getDimensionPixelSize(R.dimen.component_margin_medium),
                    label.paddingTop,
                    label.paddingEnd,
                    label.paddingBottom
                )
                // remove last label if exists and replace it with new one.
                dynamicPriceLabel?.let {
                    // This assumes the previous trailing label still sits exactly one position
                    // after the dynamic row.
                    layoutRoot.removeViewAt(linearLayoutDynamicPricePosition + 1)
                }
                // The new label is stored so the next bind can replace it.
                dynamicPriceLabel = label
                layoutRoot.addView(label, linearLayoutDynamicPricePosition + 1)
            }
        }
        // Only the first badge whose `textName` is "discount" produces a savings line.
        val badgeUiModel = uiModel.badgeList.find { it.textName == "discount" }
        badgeUiModel?.let { discountBadge ->
            try {
                val savePrice =
                    (uiModel.price.toDouble() - uiModel.specialPrice.toDouble())
                // A zero or negative saving adds nothing, and the view is not hidden here, so a
                // line shown by an earlier bind stays visible.
                if (savePrice > 0) {
                    val totalPrice = AmountFormatter.format(savePrice)
                    val currency = CurrencyStore.getSelectedCurrency(context)
                    textViewSavings.setText(
                        context.getString(
                            R.string.pdp_price_saving,
                            totalPrice,
                            currency,
                            discountBadge.text
                        )
                    )
                    textViewSavings.visible()
                }
            } catch (e: Exception) {

            }
        }
        // Content currently depends only on the description models.
        val hasBody = CollectionUtils.isNotNullOrEmpty(uiModel.titleAndDescriptionUIModels)
        val hasContent = hasBody
        // The body and the loading view swap: while no description models exist, the loading view
        // stands in for the body.
        layoutBody.visibility = if (hasContent) View.VISIBLE else View.GONE
        loadingView.visibility = if (hasContent) View.GONE else View.VISIBLE
        // Colour options need both the flag and an `addToBagUIModel`, because the adapter items
        // come from that model.
        groupColorOptions.visibility = if (uiModel.hasColorOptions && addToBagUIModel != null) View.VISIBLE else View.GONE
        // The size group also shows for a product that has only a `sizeCode`, which `setupOptions`
        // turns into a single option.
        groupSizeOptions.visibility = if ((uiModel.hasSizeOptions || uiModel.sizeCode.isNotEmpty()) && addToBagUIModel != null) View.VISIBLE else View.GONE
        // The size guide shows only for real size options, not for a product with only a
        // `sizeCode`.
        layoutSizeGuide.visibility = if (uiModel.hasSizeOptions) View.VISIBLE else View.GONE


        setPricePromiseViewVisibility(uiModel)
        setupDescriptionHeader(uiModel)
        // When this is skipped and `setDeliveryType` has not been called, `refreshDeliveryType`
        // and `clearDeliveryType` throw because the model is still unassigned.
        if (!isDeliveryTypeHidden) {
            setupDeliveryTypeView(uiModel)
        }
        setupOptions(
            uiModel = uiModel,
            showStockTriggerText = showStockTriggerText,
            addToBagUIModel = addToBagUIModel,
            sizeLabelMaxLength = sizeMaxLength
        )
        setPromoStrip(uiModel.promoStripModel)
        setupDescriptionList(uiModel.titleAndDescriptionUIModels)


    }

    /**
     * Use show loading state on delivery type view while [DeliveryTypeUIModel] is being updated.
     */
    fun refreshDeliveryType() {
        // `copy` keeps every other field and only turns loading back on.
        deliveryTypeUIModel = deliveryTypeUIModel.copy(loading = true)
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    private fun updatePrice(
        isDiscounted: Boolean,
        productPrice: String,
        specialPrice: String
    ) {
        // When discounted, the special price is shown as the main price and the regular price as
        // the original.
        if (isDiscounted) {
            priceView.updatePrices(
                price = specialPrice,
                originalPrice = productPrice
            )
        } else {
            priceView.updatePrices(
                price = productPrice
            )

        }
    }

    private fun setupOptions(
        uiModel: PdpUIModel,
        showStockTriggerText: Boolean,
        addToBagUIModel: AddToBagUIModel?,
        sizeLabelMaxLength: Int
    ) {
        if (showStockTriggerText) {
            // The text is trimmed, so surrounding whitespace is never shown.
            textViewSizeWarning.setTextOrVisibility(uiModel.stockTriggerText.trim())
        } else {
            textViewSizeWarning.gone()
        }
        // `run` makes `addToBagUIModel` the receiver, so `colorOptionsUIModels` and
        // `sizeOptionsUIModels` below are its properties; a null model skips all option setup.
        addToBagUIModel?.run {
            if (uiModel.hasColorOptions) {
                // The first colour bind creates the adapter and its listener; later binds replace
                // items only when the list is not equal to the current one.
                if (colorOptionsAdapter == null) {
                    colorOptionsAdapter = OptionsAdapter2(context, colorOptionsUIModels).apply {
                        setOnOptionSelectedListener { optionId, type ->
                            callback?.onOptionSelected(optionId, type)
                        }
                    }
                    recyclerViewColorOptions.adapter = colorOptionsAdapter
                } else if (colorOptionsAdapter?.items != colorOptionsUIModels) {
                    colorOptionsAdapter?.items = colorOptionsUIModels
                    colorOptionsAdapter?.notifyDataSetChanged()
                }
            }
            if (uiModel.hasSizeOptions || uiModel.sizeCode.isNotEmpty()) {
                if (!uiModel.hasSizeOptions) {
                    // For a product without size options but with a `sizeCode`, the model's size
                    // list is overwritten with one option carrying that code and the product's
                    // stock state.
                    sizeOptionsUIModels = listOf(
                            OptionsUIModel(
                                    label = uiModel.sizeCode,
                                    isInStock = uiModel.inStock,
                                    selectable = true,
                                    type = "sizeCode",
                                    isSelected = false
                            )
                    )
                }
                // The grid is configured only when the adapter is first created; later binds keep
                // the first column count and add no further item decorations.
                if (sizeOptionsAdapter == null) {
                    // For example, with a maximum of 5, a label of length 6 switches the grid to
                    // the smaller column count.
                    val anySizeLabelGreaterThanMax =
                            sizeOptionsUIModels.any { it.label.length > sizeLabelMaxLength }
                    val columnResId = if (anySizeLabelGreaterThanMax) {
                        R.integer.pdp_size_grid_column_count_min
                    } else {
                        R.integer.pdp_size_grid_column_count
                    }
                    val columnCount = resources.getInteger(columnResId)
                    val layoutManager = GridLayoutManager(context, columnCount)
                    recyclerViewSizeOptions.layoutManager = layoutManager
                    val paddingStart =
                            resources.getDimension(R.dimen.component_margin_medium)
                    val spacingBetweenItems =
                            resources.getDimensionPixelSize(R.dimen.component_margin_smaller)
                    // The screen width minus two side margins and the gaps between columns,
                    // divided by the column count. For example, (1080 − 2×48 − 3×16) / 4 = 234 px.
                    // It uses the full display width, not this view's width.
                    val sizeWidth =
                            (Resources.getSystem().displayMetrics.widthPixels - paddingStart * 2 - (columnCount - 1) * spacingBetweenItems) / columnCount
                    // Each item gets half the gap on each side, so two neighbours together make
                    // one full gap.
                    val horizontalSpacing = spacingBetweenItems / 2
                    recyclerViewSizeOptions.addItemDecoration(
                            SpacingItemDecoration(
                                    spacing = horizontalSpacing,
                                    spanCount = columnCount
                            )
                    )
                    // The computed width is truncated to whole pixels and passed as
                    // `layoutVariant`.
                    val adapter = OptionsAdapter2(
                            context = context,
                            optionsUIModels = sizeOptionsUIModels,
                            layoutVariant = sizeWidth.toInt()
                    )
                    adapter.setOnOptionSelectedListener { optionId, type ->
                        callback?.onOptionSelected(optionId, type)
                    }
                    sizeOptionsAdapter = adapter
                    recyclerViewSizeOptions.adapter = sizeOptionsAdapter
                } else {
                    // Size items are always replaced and the adapter always notified, unlike
                    // colours, which are first compared for equality.
                    sizeOptionsAdapter?.items = sizeOptionsUIModels
                    sizeOptionsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setupDescriptionList(descriptionItems: List<TitleAndDescriptionUIModel>) {
        // An empty list leaves any existing description views in place.
        if(descriptionItems.isNotEmpty()) {
            /**
             * Reuse [TitleAndDescriptionView]s already added to the LayoutDescription, if they match with [descriptionItems],
             * by modifying their model only. The matching between Views and Models depend on the [TitleAndDescriptionView]'s tag,
             * which should be the equivalent of [TitleAndDescriptionUIModel].key.
             */
            val descriptionViewCount = descriptionLinearLayout.childCount

            // Views are reused only when the counts match and every child's tag equals some model
            // key. For example, children tagged "description" and "sizeAndFit" with models keyed
            // the same way are updated in place.
            if(descriptionViewCount != 0 && descriptionViewCount == descriptionItems.size &&
                (0 until descriptionViewCount).all { i -> descriptionItems.any { it.key == descriptionLinearLayout.getChildAt(i).tag.toString() } }) { // reuse

                for (i in 0 until descriptionViewCount) {
                    // The cast holds because every child here is added by the re-create branch
                    // below.
                    val view = descriptionLinearLayout.getChildAt(i) as TitleAndDescriptionView
                    val viewTag = view.tag.toString()
                    // Each view takes the first model whose key matches its tag, so the view order
                    // is kept even if the model order changed.
                    val matchingModel = descriptionItems.first { it.key == viewTag }
                    view.titleAndDescriptionUIModel = matchingModel
                }

            } else { // re-create

                // Any mismatch discards all existing views, including their expanded or collapsed
                // state.
                descriptionLinearLayout.removeAllViews()

                descriptionItems.forEach { item ->
                    descriptionLinearLayout.context.run {
                        TitleAndDescriptionView(this).apply {
                            titleAndDescriptionUIModel = item
                            // Only the "description" and "sizeAndFit" sections start expanded.
                            expandInitially =
                                item.key == "description" ||
                                    item.key == "sizeAndFit"
                            // The tag stores the key, which is what the reuse check above compares
                            // on the next bind.
                            tag = item.key
                            // Each listener gets its item, this header and the whole list, so it
                            // can act on the section in context.
                            setExpandListener(DescriptionItemClickListener(item, this@DescriptionHeaderNewDesign, descriptionItems))
                            setLinkClickListener(DescriptionUrlClickListener(item, this@DescriptionHeaderNewDesign, descriptionItems))

                            descriptionLinearLayout.addView(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Use to set delivery failed UI state.
     */
    fun clearDeliveryType() {
        // Marks the section as failed: loading is turned off and the error state is shown. It
        // needs a model assigned beforehand.
        deliveryTypeUIModel = deliveryTypeUIModel.copy(loading = false, errorShown = true)
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    /**
     * Directly set delivery type UI model.
     */
    fun setDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel) {
        // Assigning here also initializes the `notNull` property, which allows
        // `refreshDeliveryType` and `clearDeliveryType` to be called afterwards.
        this.deliveryTypeUIModel = deliveryTypeUIModel
        deliveryTypeView.setState(deliveryTypeUIModel)
    }

    fun setStockTriggerText(stockTriggerText: String, showSizeWarningMessage: Boolean) {
        // Text is set only when the flag is true; visibility is not touched, and a false flag
        // leaves the old text in place.
        if (showSizeWarningMessage) {
            textViewSizeWarning.text = stockTriggerText
        }
    }

    fun setDeliveryCity(city: String) {
        // The stored `deliveryTypeUIModel` is not updated here, so its `dropdownLabel` keeps the
        // old value, which `refreshDeliveryType` and `clearDeliveryType` pass back to `setState`.
        deliveryTypeView.updateLabel(city)
    }
}
