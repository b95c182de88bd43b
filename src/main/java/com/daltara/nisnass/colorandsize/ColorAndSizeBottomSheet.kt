/*
 * A bottom sheet where the user picks a color and a size for one item. onCreate reads the item id,
 * starting sku, optional preselected color id and selector model from the arguments. onViewCreated
 * sets up two horizontal lists and hands the model to the presenter. The overridden
 * ColorAndSizeView methods then fill the lists, record selections and report the chosen sku. Every
 * selection change recomputes which buttons are enabled. Results go back through
 * ColorSizeCallbacks: the Done text reports an updated sku, and the add-to-bag button reports the
 * sku to onSizeUnavailable.
 */
package com.daltara.nisnass.colorandsize

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.colorandsize.viewholder.ColorSizeCallbacks
import com.daltara.nisnass.core.base.AddToBagPresenter
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.wishlist.WishlistManager
import java.math.BigInteger
import javax.inject.Inject
import app.analytics2.PdpEvents.logPdpClick
import com.daltara.android.common.utils.isNotEmpty
import com.daltara.android.common.extensions.isTrue

class ColorAndSizeBottomSheet : AddToBagPresenter<ColorAndSizeView, ColorAndSizePresenter>(), ColorAndSizeView {

    private val colorHeadingTextView: NisnassTextView by bindView(R.id.colorSizeViewColorHeadingTextView)

    private val buttonMoveToBag: NisnassButton by bindView(R.id.colorAndSizeButtonAddToBag)

    private val sizeHorizontalRecyclerView: RecyclerView by bindView(R.id.colorSizeSizeHorizontalRecyclerView)

    private val colorHorizontalRecyclerView: RecyclerView by bindView(R.id.colorSizeColorHorizontalRecyclerView)

    private val textViewDone: NisnassTextView by bindView(R.id.colorSizeViewDoneTextView)

    private var itemId: String? = null

    /**
     * Stays null unless onCreate or showOption sets it. It is handed to the callback through
     * isTrue().
     */
    private var sizeRequired: Boolean? = null

    /**
     * Set only by showOption, and only when the shown sku differs from initialSku.
     */
    private var updatedSku: String? = null

    private var updatedStyleColorId: String? = null

    /**
     * Taken from the "sku" argument. It is the baseline for detecting a change in showOption and
     * the fallback sku in addToBag.
     */
    private var initialSku: String? = null

    private var uiModel: ColorAndSizeSelectorUIModel? = null

    private var sizeAdapter: ColorAndSizeAdapter? = null

    private var colorAdapter: ColorAndSizeAdapter? = null

    /**
     * Found in onAttachComplete. Every use is a null-safe call, so no callback fires if no
     * listener was found.
     */
    private var colorSizeHolder: ColorSizeCallbacks? = null

    private val sizeHeadingTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeHeadingTextView)

    private val sizeGuideTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeHelpTextView)

    private val sizeGuideImageView: NisnassImageView by bindView(R.id.colorSizeViewSizeHelpImageView)

    private val sizeContextLayout: LinearLayout by bindView(R.id.colorSizeViewSizeRootLinearLayout)

    private val countryTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeCountryTextView)

    @Inject
    lateinit var wishlistManager: WishlistManager

    /**
     * Starts at UNSELECTED_ID (-1), which updateButtonsState reads as no size chosen yet.
     */
    private var selectedSizeId = UNSELECTED_ID

    override fun getSelectedSizeId(): BigInteger {
        return selectedSizeId
    }

    private var selectedColorId = UNSELECTED_ID

    override fun getSelectedColorId(): BigInteger {
        return selectedColorId
    }

    override fun getUnselectedId(): BigInteger {
        return UNSELECTED_ID
    }

    override fun onAttachComplete() {
        colorSizeHolder = findListener(ColorSizeCallbacks::class.java)
    }

    override fun getTheme(): Int {
        return R.style.Theme_Design_Light_BottomSheetDialog
    }

    override fun createNavigationBuilder(): Navigation<*> {
        return NavigationBuilder.create(R.layout.layout_color_size_selector_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // With at most one size, sizeRequired becomes false. With several sizes and one marked
            // selected, it becomes true. With several sizes and none selected, it stays null. For
            // example, three sizes with the second selected gives true.
            if (args.containsKey("UiModels")) {
                uiModel = args.getParcelable("UiModels")
                if (!hasMultipleSizes()) {
                    sizeRequired = false
                } else if (hasPreselectedSize()) {
                    sizeRequired = true
                }
            }
            if (args.containsKey("selectedColorID")) {
                // The value must be a decimal integer string, because the BigInteger(String)
                // constructor throws on anything else.
                selectedColorId = BigInteger(args.getString("selectedColorID"))
            }
            if (args.containsKey("sku")) {
                initialSku = args.getString("sku")
            }
            if (args.containsKey("itemId")) {
                itemId = args.getString("itemId")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sizeHorizontalRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorHorizontalRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        buttonMoveToBag.setOnClickListener { addToBag() }
        sizeGuideTextView.setOnClickListener { openSizeGuide() }
        textViewDone.setOnClickListener { applyUpdate() }
        // The Done text only appears when the wishlist manager enables style colors.
        textViewDone.visibility = if (!wishlistManager.enableStyleColors) View.GONE else View.VISIBLE
        logPdpClick(firebaseEventsManager, "size_color_modal")
        // Runs before the presenter is given the model. At this point no color or size is selected
        // yet, so the add-to-bag button starts disabled whenever a visible section has options.
        updateButtonsState(true)
        uiModel?.let {
            presenter.showSelector(it)
        }
    }

    private fun applyUpdate() {
        // Compares the shown label with the update string. showOption sets that label only when
        // the sku changed, so an unchanged selection just closes the sheet.
        if (textViewDone.text == getString(R.string.product_options_update)) {
            colorSizeHolder?.onColorSizeSelected(
                    itemId ?: "",
                    updatedSku ?: "",
                    updatedStyleColorId ?: "",
                    sizeRequired.isTrue()
            )
        }
        dismissDialog()
    }

    private fun hasPreselectedSize(): Boolean {
        var hasPreselectedSize = false
        // A missing model counts as having no preselected size.
        val sizes = uiModel
                ?.sizes
                ?: return false
        for (size in sizes) {
            if (size.selected.isTrue()) {
                hasPreselectedSize = true
                break
            }
        }
        return hasPreselectedSize
    }

    private fun addToBag() {
        // Does nothing when there is no item id. Otherwise it uses updatedSku when it is non-empty
        // and falls back to initialSku. For example, an initial sku "A" with no update reports
        // "A".
        if (itemId.isNullOrEmpty()) return
        var skuUnavailable: String = ""
        if (isNotEmpty(updatedSku)) {
            skuUnavailable = updatedSku ?: ""
        } else {
            skuUnavailable = initialSku ?: ""
        }
        colorSizeHolder?.onSizeUnavailable(itemId, skuUnavailable)
        dismissDialog()
    }

    private fun hasMultipleSizes(): Boolean {
        // A missing model counts as zero sizes, so this returns false.
        return (uiModel?.sizes?.size ?: 0) > 1
    }

    private fun openSizeGuide() {
        val options = uiModel
        if (options != null) {
            // The model's title is what gets passed to the presenter as the size guide address.
            val sizeGuideUrl = options.title
            if (sizeGuideUrl != null) {
                presenter.showSizeGuide(sizeGuideUrl)
            }
            logPdpClick(firebaseEventsManager, "size_guide")
        }
        // Closes the sheet even when there is no model to take a size guide from.
        dismiss()
    }

    private fun updateButtonsState(valid: Boolean) {
        val options = uiModel ?: return
        // A color counts as missing only when the color section is visible, color options exist
        // and no color id is set. Hiding the section in showColors therefore removes the
        // requirement.
        val missingColor = colorHeadingTextView.visibility == View.VISIBLE
                && colorHorizontalRecyclerView.visibility == View.VISIBLE
                && selectedColorId == UNSELECTED_ID
                && options.colors.isNotEmpty()
        val missingSize = sizeContextLayout.visibility == View.VISIBLE
                && selectedSizeId == UNSELECTED_ID
                && options.sizes.isNotEmpty()
        // For example, a color chosen, no size chosen and sizes visible gives false, so add-to-bag
        // stays disabled.
        val overallValid = (!missingColor) && (!missingSize) && valid
        buttonMoveToBag.isEnabled = overallValid
        // Done stays enabled while no size is chosen, even if the overall check fails. Once a size
        // is set, Done follows the same result as add-to-bag.
        textViewDone.isEnabled = overallValid || (selectedSizeId == UNSELECTED_ID)
    }

    private fun setColorVisibility(visibility: Int) {
        colorHeadingTextView.visibility = visibility
        colorHorizontalRecyclerView.visibility = visibility
    }

    private fun setSizeVisibility(visibility: Int) {
        sizeHeadingTextView.visibility = visibility
        sizeContextLayout.visibility = visibility
    }

    override fun getColorOptions(): List<ColorAndSizeObjectUIModel> {
        val result = uiModel?.colors
        return result ?: ArrayList()
    }

    override fun showSelector(uiModel: ColorAndSizeSelectorUIModel) {
        countryTextView.setTextOrVisibility(uiModel.description)
        updateSizeGuide(uiModel)
    }

    override fun showSizes(sizes: List<ColorAndSizeObjectUIModel>, listener: ColorAndSizeAdapter.OnItemSelectedListener) {
        // An empty list hides the size section, which also makes missingSize false in
        // updateButtonsState.
        if (sizes.isEmpty()) {
            setSizeVisibility(View.GONE)
            return
        }
        setSizeVisibility(View.VISIBLE)
        // The adapter is built once. Later calls only submit the new list to it.
        if (sizeAdapter == null) {
            sizeAdapter = ColorAndSizeAdapter(context, sizes, false, listener)
            sizeHorizontalRecyclerView.adapter = sizeAdapter
        } else {
            updateSizeOptions(sizes)
        }
        // Marks the first option flagged selected, skipping options whose flag is null.
        selectPreselected(sizes, true)
    }

    private fun selectPreselected(
            sizes: List<ColorAndSizeObjectUIModel>,
            isSize: Boolean
    ) {
        for (option in sizes) {
            // A null selected flag is treated as not preselected and skipped.
            val selected = option.selected ?: continue
            if (selected) {
                if (isSize) {
                    // Sizes also use the option's colorId as their identifier, and the option's
                    // availability decides whether the buttons become valid.
                    setSizeSelected(option.colorId, option.isAvailable)
                } else {
                    setColorSelected(option.colorId, option.isAvailable)
                }
                break
            }
        }
    }

    override fun showColors(colors: List<ColorAndSizeObjectUIModel>, listener: ColorAndSizeAdapter.OnItemSelectedListener) {
        // An empty list hides the color section, so missingColor becomes false.
        if (colors.isEmpty()) {
            setColorVisibility(View.GONE)
            return
        }
        setColorVisibility(View.VISIBLE)
        // Same once-only adapter creation as for sizes. Later lists go through updateColorOptions.
        if (colorAdapter == null) {
            colorAdapter = ColorAndSizeAdapter(context, colors, true, listener)
            colorHorizontalRecyclerView.adapter = colorAdapter
        } else {
            updateColorOptions(colors)
        }
        selectPreselected(colors, false)
    }

    override fun updateColorOptions(colorObjectUIModels: List<ColorAndSizeObjectUIModel>) {
        colorAdapter?.submitList(colorObjectUIModels)
    }

    override fun updateSizeOptions(sizeObjectUIModels: List<ColorAndSizeObjectUIModel>) {
        sizeAdapter?.submitList(sizeObjectUIModels)
    }

    override fun setSizeSelected(selectedSizeCodeID: BigInteger, isValid: Boolean) {
        // Stores the id before recomputing, so updateButtonsState sees the new selection.
        selectedSizeId = selectedSizeCodeID
        updateButtonsState(isValid)
    }

    override fun setColorSelected(selectedColorID: BigInteger, isValid: Boolean) {
        selectedColorId = selectedColorID
        updateButtonsState(isValid)
    }

    private fun updateSizeGuide(states: ColorAndSizeSelectorUIModel) {
        // The guide link and icon appear only when there is a title and at least one size.
        if (states.title.isNotEmpty() && states.sizes
                        .isNotEmpty()) {
            sizeGuideTextView.show()
            sizeGuideImageView.show()
        } else {
            sizeGuideTextView.hide()
            sizeGuideImageView.hide()

        }
    }

    override fun showOption(sku: String, styleColorId: String, sizeRequired: Boolean, valid: Boolean) {
        // For example, with initialSku "A", showing sku "B" switches the label to update and
        // stores "B" together with its style color id. Showing "A" again restores the done label
        // but leaves the stored update values in place.
        if (initialSku != sku) {
            // Options was updated, button will say "Update"
            textViewDone.setText(R.string.product_options_update)
            updatedSku = sku
            updatedStyleColorId = styleColorId
            // Once sizeRequired is true it is never lowered. Otherwise it takes the value passed
            // in.
            if (!this.sizeRequired.isTrue()) {
                this.sizeRequired = sizeRequired
            }
        } else {
            textViewDone.setText(R.string.general_done)
        }
        updateButtonsState(valid)
    }

    companion object {
        /**
         * BigInteger's == in Kotlin compares by value, so any BigInteger equal to -1 counts as
         * unselected.
         */
        private val UNSELECTED_ID = BigInteger("-1")

        /**
         * No "selectedColorID" argument is put here, so a sheet built this way starts with
         * selectedColorId at -1.
         */
        fun newInstance(itemId: String, beginningSku: String, uiModel: ColorAndSizeSelectorUIModel): ColorAndSizeBottomSheet {
            val args = bundleOf(
                    "itemId" to itemId,
                    "UiModels" to uiModel,
                    "sku" to beginningSku
            )
            val instance = ColorAndSizeBottomSheet()
            instance.arguments = args
            return instance
        }
    }
}
