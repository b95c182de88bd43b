/*
 * Runs a full-screen product-filter dialog that shows a list of filter types and one child page at
 * a time for the chosen type, and keeps the current selection for every filter in its own lists
 * and price indices. Each child page reports an edit through one of the implemented listener
 * interfaces. The handler updates the matching list, mirrors it into FilterViewState and calls
 * notifyFilterChanged, which marks an apply as pending and asks the presenter to reload with the
 * new selection. The presenter answers through the FilterView setters, which only store data, and
 * through showFilterItems, which redraws the type list and opens the first page on the first load.
 * The results button, or a dismiss while an apply is pending, sends the selection to the
 * presenter, and showFilters hands a copy of the resulting FilterModel to the
 * FilterResultListener. onCreate reads the arguments written by newInstance and keeps a copy of
 * the passed model as the baseline that cancel and restore go back to.
 */
package com.daltara.nisnass.plp.filters

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.mvp.ViewState
import com.daltara.android.common.ui.typography.SpannableHelper
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.Callback
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.brand.BrandFilterFragment
import com.daltara.nisnass.plp.filters.brand.BrandSelectionListener
import com.daltara.nisnass.plp.filters.category.CategoryFilterFragment
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.color.ColorFilterFragment
import com.daltara.nisnass.plp.filters.discountpercent.DiscountPercentFilterFragment
import com.daltara.nisnass.plp.filters.discountpercent.FilterSelectionListener
import com.daltara.nisnass.plp.filters.models.CategoryUiModel
import com.daltara.nisnass.plp.filters.models.ColorUiModel
import com.daltara.nisnass.plp.filters.models.FilterUiModels
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel
import com.daltara.nisnass.plp.filters.models.SaleUIModel
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.filters.price.PriceFilterFragment
import com.daltara.nisnass.plp.filters.sale.SaleFilterFragment
import com.daltara.nisnass.plp.filters.sale.SaleListener
import com.daltara.nisnass.plp.filters.shoesize.ShoeSizeFilterFragment
import com.daltara.nisnass.plp.filters.sizecode.SizeCodeFilterFragment
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassTextView
import kotlin.properties.Delegates
import app.dy.PageKind
import com.daltara.android.common.extensions.orFalse
import com.daltara.android.common.extensions.orZero

class FilterDialogFragment : BaseDialogFragment<FilterView, FilterPresenter>(), FilterView,
    ColorFilterFragment.ColorSelectionListener, CompoundButton.OnCheckedChangeListener,
    PriceFilterFragment.Listener, CategoryFilterFragment.SelectionListener,
    SizeCodeFilterFragment.SelectionListener, BrandSelectionListener,
    ShoeSizeFilterFragment.ShoeSizeListener, FilterSelectionListener, SaleListener {
    private val textViewProductSize: NisnassTextView by bindView(R.id.fragmentDialogFilterTextViewProductSize)
    private val buttonResetAll: NisnassButton by bindView(R.id.fragmentDialogFilterToolbarButtonClear)
    private val buttonApplyFilters: NisnassButton by bindView(R.id.fragmentDialogFilterBtnShowResults)
    private val recyclerViewFilterItems: RecyclerView by bindView(R.id.fragmentDialogFilterItemsRecyclerView)
    /**
     * Set only in setupViews; reading it earlier throws IllegalStateException, so showFilterItems
     * and setFilterItemSelected must not run before onViewCreated.
     */
    private var filterItemsAdapter: FilterItemsAdapter by Delegates.notNull()
    /**
     * Pages that receive onFiltersReset from clearSelections; setLoadingDialogFragment keeps at
     * most one entry per fragment class, the newest.
     */
    private val childListeners = ArrayList<FilterChangeListener?>()
    private var listener: FilterResultListener? = null
    /**
     * Latest instance built by each create*Filter method; onDetach nulls them all so the detached
     * dialog holds no child pages.
     */
    private var saleFilter: SaleFilterFragment? = null
    private var discountPercentFilter: DiscountPercentFilterFragment? = null
    private var brandFilter: BrandFilterFragment? = null
    private var colorFilter: ColorFilterFragment? = null
    private var categoryFilter: CategoryFilterFragment? = null
    private var priceFilter: PriceFilterFragment? = null
    private var sizeCodeFilter: SizeCodeFilterFragment? = null
    private var secondSizeCodeFilter: SizeCodeFilterFragment? = null
    private var shoeSizeCodeFilter: ShoeSizeFilterFragment? = null

    /**
     * Set by notifyFilterChanged once any selection is edited; onDismiss submits while it is true,
     * and resetFilters clears it before dismissing so nothing is submitted.
     */
    private var applyPending = false
    private var category: CategoryUiModel? = null
    private var categoryUrl: String? = null
    private var filterQuery: String? = null
    /**
     * Model the selection is rebuilt from in onContentReady; resetFilters points it back at the
     * onCreate baseline.
     */
    private var filterModel: FilterModel? = null
    /**
     * Copy taken in onCreate; clearSelections(false) restores from it and resetFilters reinstates
     * it.
     */
    private var initialFilterModel: FilterModel? = null

    /**
     * Data stored by the presenter through the FilterView setters; read only when a page is
     * created or refreshed.
     */
    private var discountPercentValues: ArrayList<DiscountPercentValueUiModel>? = null
    private var colorItems: ArrayList<ColorUiModel>? = null
    private var saleModel: SaleUIModel? = null
    private var minPrices: ArrayList<MinPriceUiModel>? = null
    private var sizeCodeItems: ArrayList<SizeCodeUiModel>? = null
    private var brandItems: ArrayList<BrandItemUIModel>? = null
    private var alphabetItems: ArrayList<NisAlphabetItem>? = null
    private var clothSizeCodeItems: ArrayList<SizeCodeUiModel>? = null
    private var shoeSizeCodeItems: ArrayList<ShoeSizeCodeUiModel>? = null

    /**
     * Current selection. It is edited by the child-page callbacks, overwritten by applyFilters,
     * onContentReady and clearSelections, and passed on every loadFilters and applyFilters call.
     */
    private var onSale = false
    private var minPriceIndex = 0
    private var maxPriceIndex = 0
    private var selectedColors = ArrayList<String>()
    private var selectedCategories = ArrayList<SelectedCategoryModel>()
    private var selectedBrands = ArrayList<BrandItemUIModel>()
    private var selectedSizeCodes = ArrayList<SizeCodeUiModel>()
    private var selectedSecondSizeCodes = ArrayList<SizeCodeUiModel>()
    private var selectedShoeSizes = ArrayList<SizeCodeInnerUiModel>()
    private var selectedDiscountPercents = ArrayList<DiscountPercentValueUiModel>()
    /**
     * Set by clearSelections(refreshParent); refreshFilters uses it once to update the open page
     * and then resets it.
     */
    private var refreshPending = false
    // 99 means that no filter page has been shown yet
    private var currentFilterType = 99
    /**
     * Last list from showFilterItems; setFilterItemSelected changes its entries in place and
     * resubmits the same list to the adapter.
     */
    private var filterItems = ArrayList<FilterItemModel>()

    /**
     * Receives the final filter model; implemented by whatever findListener resolves to when
     * attaching.
     */
    interface FilterResultListener {
        fun onFilterResult(filterModel: FilterModel)
    }

    override fun onAttachComplete() {
        // May stay null, in which case showFilters delivers nothing because it calls through a
        // safe call.
        listener = findListener(FilterResultListener::class.java)
    }

    override fun onDetach() {
        listener = null
        discountPercentFilter = null
        saleFilter = null
        brandFilter = null
        colorFilter = null
        categoryFilter = null
        priceFilter = null
        sizeCodeFilter = null
        secondSizeCodeFilter = null
        shoeSizeCodeFilter = null
        super.onDetach()
    }

    /**
     * Passes the live selection lists, not copies, in the fixed positional order the presenter
     * expects.
     */
    private fun submitFilters() {
        presenter.applyFilters(
            selectedColors,
            onSale,
            minPriceIndex,
            maxPriceIndex,
            selectedCategories,
            selectedSizeCodes,
            selectedSecondSizeCodes,
            selectedBrands,
            selectedShoeSizes,
            selectedDiscountPercents
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissing after edits still submits them, so closing the dialog counts as applying;
        // resetFilters clears the flag first to avoid this.
        if (applyPending) {
            submitFilters()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with true as the first argument, where notifyFilterChanged passes
        // false, using whatever selection is held at that moment.
        presenter.loadFilters(
            true,
            categoryUrl, filterQuery,
            selectedColors,
            onSale,
            minPriceIndex,
            maxPriceIndex,
            selectedCategories,
            selectedSizeCodes,
            selectedSecondSizeCodes,
            selectedBrands,
            selectedShoeSizes,
            selectedDiscountPercents
        )
    }

    override fun createNavigationBuilder(): Navigation<*> {
        // Builds the dialog chrome from the fragment_dialog_filter layout with its own toolbar id
        // and title.
        val builder = NavigationBuilder.create(R.layout.fragment_dialog_filter).enableToolbar().asNavigation()
        builder.setToolbarId(R.id.fragmentDialogFilterToolbar)
        return builder.setTitleRes(R.string.filters_title)
            .setListener(object : Callback {
                override fun run() {
                    // The toolbar callback only forwards to the presenter; the view's resetFilters
                    // is a separate entry point.
                    presenter.resetFilters()
                }
            }).setNavigationType(2) // close icon
    }

    private fun setupViews() {
        // Applying reuses submitFilters, the same path onDismiss takes.
        buttonApplyFilters.setOnClickListener {
            submitFilters()
        }
        buttonResetAll.setOnClickListener {
            // Uses the presenter path so the view receives clearSelections back rather than
            // clearing the lists directly.
            presenter.clearSelections()
        }

        // RecyclerView items
        val context = requireContext()
        // The adapter starts empty; showFilterItems fills it once the presenter delivers the
        // types.
        val items = arrayListOf<FilterItemModel>()
        val itemClick: (Int) -> Unit = { filterType ->
            if (currentFilterType != filterType) {
                showFilterPage(filterType)
            }
        }
        filterItemsAdapter = FilterItemsAdapter(context, items, itemClick)

        recyclerViewFilterItems.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFilterItems.adapter = filterItemsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view is logged before the views are set up, with an empty name if getScreenName
        // returns null.
        dyManager.logPageView(getScreenName().orEmpty(), PageKind.Other)
        setupViews()
    }

    // FilterView

    override fun setColorItems(colorItems: ArrayList<ColorUiModel>) {
        // The FilterView setters from here down only store presenter data; nothing on screen
        // changes until showFilterPage builds a page or refreshChildFilter updates one.
        this.colorItems = colorItems
    }

    override fun setCategoryItems(category: CategoryUiModel?) {
        this.category = category
    }

    override fun setShoeSizeCodeItems(shoeSizeCodeItems: ArrayList<ShoeSizeCodeUiModel>?) {
        this.shoeSizeCodeItems = shoeSizeCodeItems
    }

    override fun setSizeCodeItems(sizeCodeItems: ArrayList<SizeCodeUiModel>?) {
        this.sizeCodeItems = sizeCodeItems
    }

    override fun setClothSizeCodeItems(clothSizeCodeItems: ArrayList<SizeCodeUiModel>?) {
        this.clothSizeCodeItems = clothSizeCodeItems
    }

    override fun setMinPriceItems(minPriceItems: ArrayList<MinPriceUiModel>?) {
        this.minPrices = minPriceItems
    }

    override fun setBrandItems(brandItems: ArrayList<BrandItemUIModel>?, alphabetItems: ArrayList<NisAlphabetItem>?) {
        this.brandItems = brandItems
        this.alphabetItems = alphabetItems
    }

    override fun setDiscountPercentItems(discountPercentItems: ArrayList<DiscountPercentValueUiModel>?) {
        this.discountPercentValues = discountPercentItems
    }

    override fun setSaleItems(saleUIModel: SaleUIModel) {
        this.saleModel = saleUIModel
    }

    override fun setProductSize(productSize: String) {
        // Formats the found-items string with the count and then bolds the first place that count
        // appears; for "120" only the first "120" in the text is bold.
        val size1 = getString(R.string.fragment_plp_items_found, productSize)
        textViewProductSize.text =
            SpannableHelper.applyStyleToFirstMatch(size1, productSize, StyleSpan(Typeface.BOLD))
    }

    override fun showFilterItems(filterItems: ArrayList<FilterItemModel>) {
        // Replaces the list and redraws the types, keeping the current page as it is.
        this.filterItems = filterItems
        filterItemsAdapter.setFilterItems(filterItems)

        // Only the first delivery opens a page; first() throws NoSuchElementException if that
        // first list is empty.
        if (currentFilterType == 99) {
            currentFilterType = filterItems.first().filterType
            showFilterPage(currentFilterType)
        }
    }

    private fun showFilterPage(filterType: Int) {
        // The type is recorded before the page is built, so itemClick and refreshChildFilter see
        // the new page at once. Types 0 to 8 map to sale, discount, brand, color, category, price,
        // size, second size and shoe size. Any other value opens nothing and only moves the
        // adapter highlight.
        this.currentFilterType = filterType
        when (filterType) {
            0 -> showSalePage()
            1 -> showDiscountPercentPage()
            2 -> showBrandPage()
            3 -> showColorPage()
            4 -> showCategoryPage()
            5 -> showPricePage()
            6 -> showSizeCodePage()
            7 -> showSecondSizeCodePage()
            8 -> showShoeSizeCodePage()
        }

        filterItemsAdapter.setSelectedId(filterType)
    }

    override fun refreshFilters() {
        // The reset button is enabled only while some selection exists, using the same checks as
        // the type-list flags.
        val filtersApplied = hasAnyFilterSelection()
        buttonResetAll.isEnabled = filtersApplied
        if (refreshPending) {
            refreshChildFilter()
        }
        refreshPending = false
    }

    private fun refreshChildFilter() {
        // Pushes fresh data into the page that is already shown, found by the tag showDialog gave
        // it. Discount (1) and price (5) are rebuilt from scratch instead. If the tag lookup finds
        // nothing, the safe casts make that case do nothing.
        when (currentFilterType) {
            0 -> {
                val saleFragment = childFragmentManager.findFragmentByTag("SaleFilterFragment") as? SaleFilterFragment
                saleFragment?.updateSale(onSale, saleModel)
            }
            1 -> showDiscountPercentPage()
            2 -> {
                (childFragmentManager.findFragmentByTag("BrandFilterFragment") as? BrandFilterFragment)?.updateBrands(
                    brandItems.orEmpty(),
                    ArrayList(alphabetItems.orEmpty()),
                    selectedBrands
                )
            }
            3 -> {
                val colorFragment = childFragmentManager.findFragmentByTag("ColorFilterFragment") as? ColorFilterFragment
                colorFragment?.updateColors(colorItems, selectedColors)
            }
            4 -> {
                val categoryFragment =
                    childFragmentManager.findFragmentByTag("CategoryFilterFragment") as? CategoryFilterFragment
                categoryFragment?.setItems(category?.child?.children, selectedCategories)
            }
            5 -> showPricePage()
            6 -> {
                // Types 6 and 7 share the tag SizeCodeFragment, so the lookup returns whichever
                // size page is in the container; the number passed selects the list the page later
                // reports back into.
                val sizeCodeFragment =
                    childFragmentManager.findFragmentByTag("SizeCodeFragment") as? SizeCodeFilterFragment
                sizeCodeFragment?.updateSizeCodes(sizeCodeItems, selectedSizeCodes, 6)
            }
            7 -> {
                val secondSizeCodeFragment =
                    childFragmentManager.findFragmentByTag("SizeCodeFragment") as? SizeCodeFilterFragment
                secondSizeCodeFragment?.updateSizeCodes(
                    clothSizeCodeItems,
                    selectedSecondSizeCodes,
                    7
                )
            }
            8 -> {
                val shoeSizeFragment =
                    childFragmentManager.findFragmentByTag("ShoeSizeCodeFragment") as? ShoeSizeFilterFragment
                shoeSizeFragment?.updateSelection(shoeSizeCodeItems, selectedShoeSizes)
            }
        }
    }

    override fun onSelectionChanged(selectedItem: DiscountPercentValueUiModel, added: Boolean) {
        // Add and remove go by the model's equals; removing an item that is absent changes
        // nothing, and adding an item already present stores a second entry.
        if (added) {
            selectedDiscountPercents.add(selectedItem)
        } else {
            selectedDiscountPercents.remove(selectedItem)
        }
        filterViewState.setDiscountPercents(selectedDiscountPercents)
        notifyFilterChanged()
    }

    override fun onSaleChanged(onSaleStatus: Boolean) {
        // Same effect as onCheckedChanged; both routes set onSale, mirror it and trigger a reload.
        onSale = onSaleStatus
        filterViewState.setOnSale(onSaleStatus)
        notifyFilterChanged()
    }

    override fun onColorSelected(selectedItem: ColorUiModel, added: Boolean) {
        // Colors are kept by name only, so two models with the same name count as one selection
        // when removed.
        if (added) {
            selectedColors.add(selectedItem.name)
        } else {
            selectedColors.remove(selectedItem.name)
        }
        filterViewState.setSelectedColors(selectedColors)
        notifyFilterChanged()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        onSale = isChecked
        filterViewState.setOnSale(onSale)
        notifyFilterChanged()
    }

    // PriceFilterFragment.Listener
    override fun onPriceRangeChanged(start: Int, end: Int) {
        // The new indices are always stored and mirrored, min into page and max into pageSize, but
        // a reload runs only on a real change; reporting 2..5 twice reloads once.
        val changed = minPriceIndex != start || maxPriceIndex != end
        minPriceIndex = start
        maxPriceIndex = end
        filterViewState.setPage(minPriceIndex)
        filterViewState.setPageSize(maxPriceIndex)
        if (changed) {
            notifyFilterChanged()
        }
    }

    // CategoryFilterFragment.SelectionListener
    override fun onSelectionChanged(selectedCategoryModelArrayList: ArrayList<SelectedCategoryModel>) {
        // Takes the page's list as given instead of copying it, unlike applyFilters.
        selectedCategories = selectedCategoryModelArrayList
        filterViewState.setSelectedCategories(selectedCategories)
        notifyFilterChanged()
    }

    // SizeCodeFilterFragment.SelectionListener
    override fun onSelectionChanged(selectedSizeCodeUiModel: SizeCodeUiModel, added: Boolean, type: Int) {
        // Type 6 feeds the first size list and setSizeCodes, and type 7 feeds the second list and
        // setSelectedSizeCodes. Any other type changes no list but still triggers a reload.
        if (type == 6) {
            if (added) {
                selectedSizeCodes.add(selectedSizeCodeUiModel)
            } else {
                selectedSizeCodes.remove(selectedSizeCodeUiModel)
            }
            filterViewState.setSizeCodes(selectedSizeCodes)
        } else if (type == 7) {
            if (added) {
                selectedSecondSizeCodes.add(selectedSizeCodeUiModel)
            } else {
                selectedSecondSizeCodes.remove(selectedSizeCodeUiModel)
            }
            filterViewState.setSelectedSizeCodes(selectedSecondSizeCodes)
        }
        notifyFilterChanged()
    }

    // ShoeSizeFilterFragment.ShoeSizeListener
    override fun onShoeSizeSelected(selectedShoeSizeModel: SizeCodeInnerUiModel, added: Boolean) {
        if (added) {
            selectedShoeSizes.add(selectedShoeSizeModel)
        } else {
            selectedShoeSizes.remove(selectedShoeSizeModel)
        }
        filterViewState.setInnerSizeCodes(selectedShoeSizes)
        notifyFilterChanged()
    }

    override fun onBrandSelected(selectedBrandUiModel: BrandItemUIModel, added: Boolean) {
        if (added) {
            selectedBrands.add(selectedBrandUiModel)
        } else {
            selectedBrands.remove(selectedBrandUiModel)
        }
        filterViewState.setBrands(selectedBrands)
        notifyFilterChanged()
    }

    override fun notifyFilterUpdated() {
        // The presenter signals the update is finished; the dialog closes itself.
        dismissDialog()
    }

    override fun resetFilters() {
        // Puts the baseline model back so a later onContentReady rebuilds from it.
        this.filterModel = initialFilterModel
        // Restores the baseline selection only if something was edited. applyPending is cleared
        // before dismiss so onDismiss does not submit the restored state.
        if (applyPending) {
            clearSelections(false)
            applyPending = false
        }
        dismiss()
    }

    // BaseDialogFragment overrides
    override fun createViewState(): ViewState<FilterView> = FilterViewState()

    /**
     * Container every child page is placed into by showDialog.
     */
    private fun getFrameLayoutId(): Int = R.id.fragmentDialogFilterFrameLayoutContainer

    override fun isFullScreen(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.DialogAnimation_UpDown

    override fun getScreenName(): String? = "Filters Main Screen"

    override fun onContentReady() {
        // Without a model the current selection is kept. Otherwise it is cleared first so addAll
        // does not append to old entries, then every list and price index comes from the model and
        // is mirrored into the view state.
        val model = filterModel ?: return
        clearSelectionState()
        selectedColors.addAll(model.selectedColorNames)
        this.onSale = model.isSaleOnly
        this.minPriceIndex = model.minPrice
        this.maxPriceIndex = model.maxPrice
        this.selectedCategories.addAll(model.selectedCategoryModelArrayList)
        this.selectedSizeCodes.addAll(model.selectedSizeCodeUiModelArrayList)
        this.selectedSecondSizeCodes.addAll(model.selectedClothSizeCodeUiModelArrayList)
        this.selectedBrands.addAll(model.selectedBrandUiModelArrayList)
        this.selectedShoeSizes.addAll(model.selectedShoeSizes)
        this.selectedDiscountPercents.addAll(model.selectedDiscountPercentValueUiModels)

        filterViewState.setSelectedColors(selectedColors)
        filterViewState.setOnSale(onSale)
        filterViewState.setPage(minPriceIndex)
        filterViewState.setPageSize(maxPriceIndex)
        filterViewState.setSelectedCategories(selectedCategories)
        filterViewState.setSizeCodes(selectedSizeCodes)
        filterViewState.setSelectedSizeCodes(selectedSecondSizeCodes)
        filterViewState.setBrands(selectedBrands)
        filterViewState.setInnerSizeCodes(selectedShoeSizes)
        filterViewState.setDiscountPercents(selectedDiscountPercents)
    }

    override fun showFilters(filterModel: FilterModel) {
        // The listener gets its own FilterModel instance rather than the presenter's.
        listener?.onFilterResult(filterModel.copy())
    }

    override fun setFilterUiModel(filterUiModel: FilterUiModels) {
        // Sends one flag per filter type in a fixed positional order, so the presenter can mark
        // which types currently hold a selection.
        presenter.publishFilterItems(
            filterUiModel,
            isOnSale(),
            hasDiscountSelection(),
            hasBrandSelection(),
            hasColorSelection(),
            hasCategorySelection(),
            hasPriceSelection(),
            hasSizeCodeSelectionPart(),
            hasSecondSizeCodeSelection(),
            hasShoeSizeCodeSelection()
        )
    }

    override fun applyFilters(
        colorNames: ArrayList<String>?,
        onSale: Boolean?,
        minPriceIndex: Int?,
        maxPriceIndex: Int?,
        selectedCategories: ArrayList<SelectedCategoryModel>?,
        selectedSizeCodes: ArrayList<SizeCodeUiModel>?,
        selectedClothSizeCodes: ArrayList<SizeCodeUiModel>?,
        selectedBrands: ArrayList<BrandItemUIModel>?,
        selectedShoeSizeCodes: ArrayList<SizeCodeInnerUiModel>?,
        selectedDiscountPercentValues: ArrayList<DiscountPercentValueUiModel>?
    ) {
        // Each list is replaced by a new copy, and a null input becomes an empty list, false or 0.
        // A page that still holds an old list instance no longer shares it with this dialog.
        selectedDiscountPercents =
            selectedDiscountPercentValues?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        selectedColors = colorNames?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        this.onSale = onSale.orFalse()
        this.minPriceIndex = minPriceIndex.orZero()
        this.maxPriceIndex = maxPriceIndex.orZero()
        this.selectedCategories = selectedCategories?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        this.selectedSizeCodes = selectedSizeCodes?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        this.selectedBrands = selectedBrands?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        this.selectedSecondSizeCodes = selectedClothSizeCodes?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
        this.selectedShoeSizes = selectedShoeSizeCodes?.let { ArrayList(it) } ?: kotlin.collections.ArrayList()
    }

    private fun notifyFilterChanged() {
        // Marks the edit for onDismiss before asking for a reload, so a dismiss during loading
        // still submits.
        applyPending = true
        presenter.loadFilters(
            false,
            categoryUrl,
            filterQuery,
            selectedColors,
            onSale,
            minPriceIndex,
            maxPriceIndex,
            selectedCategories,
            selectedSizeCodes,
            selectedSecondSizeCodes,
            selectedBrands,
            selectedShoeSizes,
            selectedDiscountPercents
        )
    }

    private fun isOnSale(): Boolean = onSale

    private fun hasDiscountSelection(): Boolean {
        return selectedDiscountPercents.isNotEmpty()
    }

    private fun hasBrandSelection(): Boolean {
        return selectedBrands.isNotEmpty()
    }

    private fun hasColorSelection(): Boolean {
        return selectedColors.isNotEmpty()
    }

    private fun hasCategorySelection(): Boolean {
        return selectedCategories.isNotEmpty()
    }

    private fun hasPriceSelection(): Boolean {
        // After clearSelectionState both indices are -1, which gives false; after applyFilters
        // with null prices both are 0, which gives true because 0 >= 0.
        return minPriceIndex >= 0 || maxPriceIndex > 0
    }

    private fun hasSizeCodeSelectionPart(): Boolean {
        return selectedSizeCodes.isNotEmpty()
    }

    private fun hasSecondSizeCodeSelection(): Boolean {
        return selectedSecondSizeCodes.isNotEmpty()
    }

    private fun hasShoeSizeCodeSelection(): Boolean {
        return selectedShoeSizes.isNotEmpty()
    }

    private fun hasAnyFilterSelection(): Boolean {
        // Drives only the enabled state of the reset button in refreshFilters.
        return hasColorSelection() ||
            hasCategorySelection() ||
            hasPriceSelection() ||
            hasBrandSelection() ||
            hasSizeCodeSelectionPart() ||
            isOnSale() ||
            hasDiscountSelection() ||
            hasSecondSizeCodeSelection() ||
            hasShoeSizeCodeSelection()
    }

    override fun clearSelections(refreshParent: Boolean) {
        // With true, everything is cleared, a reload is requested, and the open page is updated on
        // the next refreshFilters. With false, the selection goes back to the baseline from
        // onCreate with no reload.
        refreshPending = refreshParent
        clearSelectionState()
        // If there is no baseline, false leaves everything cleared, with price indices at -1.
        if (!refreshParent && this.initialFilterModel != null) {
            this.selectedDiscountPercents.addAll(this.initialFilterModel!!.selectedDiscountPercentValueUiModels)
            this.selectedCategories.addAll(this.initialFilterModel!!.selectedCategoryModelArrayList)
            this.selectedBrands.addAll(this.initialFilterModel!!.selectedBrandUiModelArrayList)
            this.selectedColors.addAll(this.initialFilterModel!!.selectedColorNames)
            this.selectedSizeCodes.addAll(this.initialFilterModel!!.selectedSizeCodeUiModelArrayList)
            this.selectedSecondSizeCodes.addAll(this.initialFilterModel!!.selectedClothSizeCodeUiModelArrayList)
            this.selectedShoeSizes.addAll(this.initialFilterModel!!.selectedShoeSizes)
            this.minPriceIndex = this.initialFilterModel!!.minPrice
            this.maxPriceIndex = this.initialFilterModel!!.maxPrice
            this.onSale = this.initialFilterModel!!.isSaleOnly
        }
        filterViewState.setDiscountPercents(selectedDiscountPercents)
        filterViewState.setSelectedCategories(selectedCategories)
        filterViewState.setBrands(selectedBrands)
        filterViewState.setSelectedColors(selectedColors)
        filterViewState.setSizeCodes(selectedSizeCodes)
        filterViewState.setSelectedSizeCodes(selectedSecondSizeCodes)
        filterViewState.setPageSize(minPriceIndex)
        filterViewState.setPageSize(maxPriceIndex)
        filterViewState.setOnSale(false)
        filterViewState.setInnerSizeCodes(selectedShoeSizes)
        if (refreshParent) {
            notifyFilterChanged()
        }
        // Each page registered by setLoadingDialogFragment is told to reset; an exception from one
        // page is swallowed so the others and the page rebuild below still run.
        for (childListener in childListeners) {
            try {
                childListener?.onFiltersReset()
            } catch (e: Exception) {
                // errors from child pages are ignored
            }
        }
        // Rebuilds the open page with the new selection; if no page was ever shown, 99 matches no
        // page and only the adapter highlight is set.
        showFilterPage(currentFilterType)
    }

    /**
     * Casts whatever the base class holds; createViewState supplies a FilterViewState, so the cast
     * only fails if that changes.
     */
    private val filterViewState: FilterViewState
        get() = viewState as FilterViewState

    /**
     * Price indices go to -1 here, the value hasPriceSelection treats as no price filter.
     */
    private fun clearSelectionState() {
        selectedColors.clear()
        onSale = false
        minPriceIndex = -1
        maxPriceIndex = -1
        selectedCategories.clear()
        selectedSizeCodes.clear()
        selectedSecondSizeCodes.clear()
        selectedBrands.clear()
        selectedShoeSizes.clear()
        selectedDiscountPercents.clear()
    }

    private fun showSalePage() {
        // Each show*Page method follows the same order: update the type's applied flag, build a
        // new page from the current data and selection, register it for reset, and replace the
        // container under the tag refreshChildFilter looks up.
        setFilterItemSelected(0, isOnSale())
        val filterFragment = createSaleFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "SaleFilterFragment")
    }

    private fun showDiscountPercentPage() {
        setFilterItemSelected(1, hasDiscountSelection())
        val filterFragment = createDiscountPercentFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "DiscountPercentFilterFragment")
    }

    private fun showBrandPage() {
        setFilterItemSelected(2, hasBrandSelection())
        val filterFragment = createBrandFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "BrandFilterFragment")
    }

    private fun showCategoryPage() {
        setFilterItemSelected(4, hasCategorySelection())
        val filterFragment = createCategoryFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "CategoryFilterFragment")
    }

    private fun showColorPage() {
        setFilterItemSelected(3, hasColorSelection())
        val filterFragment = createColorFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "ColorFilterFragment")
    }

    private fun showPricePage() {
        setFilterItemSelected(5, hasPriceSelection())
        val filterFragment = createPriceFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "PriceFilterFragment")
    }

    private fun showSizeCodePage() {
        setFilterItemSelected(6, hasSizeCodeSelectionPart())
        val filterFragment = createSizeCodeFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "SizeCodeFragment")
    }

    private fun showSecondSizeCodePage() {
        setFilterItemSelected(7, hasSecondSizeCodeSelection())
        val filterFragment = createSecondSizeCodeFilter()
        setLoadingDialogFragment(filterFragment)
        // This uses the same tag as the first size page, so only one size page can be found at a
        // time.
        showDialog(filterFragment, "SizeCodeFragment")
    }

    private fun showShoeSizeCodePage() {
        setFilterItemSelected(8, hasShoeSizeCodeSelection())
        val filterFragment = createShoeSizeCodeFilter()
        setLoadingDialogFragment(filterFragment)
        showDialog(filterFragment, "ShoeSizeCodeFragment")
    }

    // Creating Filter category
    private fun createSaleFilter(): SaleFilterFragment {
        // Each create method stores the new page in its field and returns it, so the field always
        // refers to the page most recently built for that type.
        val saleSelected = onSale
        val saleModel = saleModel
        this.saleFilter = SaleFilterFragment.newInstance(saleSelected, saleModel)
        return saleFilter!!
    }

    private fun createDiscountPercentFilter(): DiscountPercentFilterFragment {
        // The value list is copied, with null becoming an empty list, while the selection list is
        // passed as the live instance.
        val items = if (discountPercentValues == null) null else ArrayList(discountPercentValues!!)
        discountPercentFilter = DiscountPercentFilterFragment.newInstance(items ?: arrayListOf(), selectedDiscountPercents)
        return discountPercentFilter!!
    }

    private fun createBrandFilter(): BrandFilterFragment {
        val items = brandItems.orEmpty()
        val alphabetItems = alphabetItems
        // A null alphabet list becomes an empty list, so the brand page always receives a list.
        val filterItems = if (alphabetItems == null) ArrayList() else ArrayList(alphabetItems)
        val selectedBrands = selectedBrands
        brandFilter = BrandFilterFragment.newInstance(items, filterItems, selectedBrands)
        return brandFilter!!
    }

    private fun createColorFilter(): ColorFilterFragment {
        // Color data may still be null here if the presenter has not delivered it yet.
        this.colorFilter = ColorFilterFragment.newInstance(colorItems, selectedColors)
        return colorFilter!!
    }

    private fun createCategoryFilter(): CategoryFilterFragment {
        // Only the children of the category's child are offered; if any link is null, the page
        // gets null.
        val items = category?.child?.children
        val selectedCategories = selectedCategories
        categoryFilter = CategoryFilterFragment.newInstance(items, selectedCategories)
        return categoryFilter!!
    }

    private fun createPriceFilter(): PriceFilterFragment {
        // Hands over the current indices, which may be -1 after a clear or 0 after applyFilters
        // with no price.
        priceFilter = PriceFilterFragment.newInstance(this.minPrices, minPriceIndex, maxPriceIndex)
        return priceFilter!!
    }

    private fun createSizeCodeFilter(): SizeCodeFilterFragment {
        sizeCodeFilter =
            SizeCodeFilterFragment.newInstance(sizeCodeItems, selectedSizeCodes, 6)
        return sizeCodeFilter!!
    }

    private fun createSecondSizeCodeFilter(): SizeCodeFilterFragment {
        secondSizeCodeFilter =
            SizeCodeFilterFragment.newInstance(clothSizeCodeItems, selectedSecondSizeCodes, 7)
        return secondSizeCodeFilter!!
    }

    private fun createShoeSizeCodeFilter(): ShoeSizeFilterFragment {
        shoeSizeCodeFilter =
            ShoeSizeFilterFragment.newInstance(shoeSizeCodeItems, selectedShoeSizes)
        return shoeSizeCodeFilter!!
    }


    private fun showDialog(filterFragment: Fragment, tag: String) {
        // replace keeps one page in the container. commit runs later, so a tag lookup made right
        // after may not find the new page yet.
        childFragmentManager.beginTransaction().replace(getFrameLayoutId(), filterFragment, tag).commit()
    }

    private fun setFilterItemSelected(filterType: Int, selected: Boolean) {
        // Types missing from the list are ignored, and the adapter is resubmitted only when the
        // flag actually changes.
        val filterItem = filterItems.firstOrNull { it.filterType == filterType }
        if (filterItem != null && filterItem.filtersApplied != selected) {
            filterItem.filtersApplied = selected
            filterItemsAdapter.setFilterItems(filterItems)
        }
    }

    private fun setLoadingDialogFragment(fragment: FilterChangeListener?) {
        // Pages that are not FilterChangeListener cannot be passed in; a null argument does
        // nothing.
        fragment ?: return
        val listeners = ArrayList<FilterChangeListener?>()
        // Removes earlier pages of the same class before adding the new one. Opening size type 6
        // and then 7, both SizeCodeFilterFragment, leaves only the type-7 page registered.
        for (listener in childListeners) {
            if (listener?.javaClass == fragment.javaClass) {
                listeners.add(listener)
            }
        }
        childListeners.removeAll(listeners)
        if (!childListeners.contains(fragment)) {
            childListeners.add(fragment)
        }
    }

    companion object {

        /**
         * Packs the three values into arguments so they survive recreation; bundleOf needs
         * FilterModel to be a supported type, and onCreate reads it back as Parcelable.
         */
        fun newInstance(
            categoryUrl: String?,
            filterQuery: String?,
            filterModel: FilterModel?
        ): FilterDialogFragment {
            return FilterDialogFragment().apply {
                arguments = bundleOf(
                    "categoryUrl" to categoryUrl,
                    "filterModel" to filterModel,
                    "filterQuery" to filterQuery
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default and there is no baseline for restore.
        arguments?.let {
            categoryUrl = it.getString("categoryUrl")
            filterModel = it.getParcelable("filterModel")
            filterQuery = it.getString("filterQuery")
            // Copied so later changes to filterModel do not reach the baseline used by
            // clearSelections(false) and resetFilters.
            initialFilterModel = filterModel?.copy()
        }
    }
}
