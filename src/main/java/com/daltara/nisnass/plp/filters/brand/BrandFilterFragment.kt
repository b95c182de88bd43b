/*
 * Shows the brands that can be filtered on, with a search box, an alphabet fast scroller and one
 * checkbox per brand. onCreate reads the lists that newInstance stored, and onViewCreated builds
 * the list and asks the presenter to load, which calls back into showBrands. A checkbox change
 * runs through presenter.selectBrand and SelectBrandAction to onBrandSelected. That method updates
 * selectedBrands and tells the BrandSelectionListener. A reset runs through resetFilters to
 * clearSelection.
 */
package com.daltara.nisnass.plp.filters.brand

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindFragmentView
import com.daltara.android.common.ui.typography.visibility.show
import com.daltara.nisnass.R
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.coroutines.launchDebounced
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.viethoa.RecyclerViewFastScroller
import kotlin.properties.Delegates
import app.dy.PageKind

/**
 * A fragment representing a list of Items.
 */
class BrandFilterFragment : BaseMvpFragment<BrandFilterView, BrandFilterPresenter>(), BrandFilterView,
    FilterChangeListener {

  companion object {

    fun newInstance(
        brandUiModels: List<BrandItemUIModel>,
        alphabetItems: ArrayList<NisAlphabetItem>,
        selectedBrandUiModels: ArrayList<BrandItemUIModel>
    ): BrandFilterFragment {
      return BrandFilterFragment().apply {
        arguments = bundleOf("brandItems" to ArrayList(brandUiModels),
            "brandAlphabets" to alphabetItems,
            "brandSelectedItems" to selectedBrandUiModels)
      }
    }
  }

  override fun createNavigation(): Navigation<*> {
    return NavigationBuilder.create(R.layout.fragment_brand_filter)
        .asNavigation()
        .setToolbarId(R.id.fragmentDialogFilterToolbarInner)
  }

  private var brandItems: ArrayList<BrandItemUIModel>? = null
  private var brandAlphabets: ArrayList<NisAlphabetItem>? = null
  private var selectedBrands: ArrayList<BrandItemUIModel> = ArrayList()

  /**
   * Resolved in onInjectionComplete and cleared in onDetach, so selections made after detach are
   * not forwarded.
   */
  private var brandSelectionListener: BrandSelectionListener? = null

  /**
   * Assigned in setUpRecyclerView; reading it before then, for example through updateBrands before
   * onViewCreated, throws IllegalStateException.
   */
  private var brandsRecyclerAdapter: BrandFilterAdapter by Delegates.notNull()

  /**
   * Matches a substring of textString without regard to case: the query "ni" keeps "Nike" and
   * "Tonino". An empty query keeps every brand, and a null brandItems gives an empty list.
   */
  private fun filterBrands(query: String): ArrayList<BrandItemUIModel> =
      ArrayList(brandItems?.filter {
        it.textString.toLowerCase().contains(query.toLowerCase())
      } ?: ArrayList())

  private fun setUpRecyclerView() {
    recyclerViewBrands.apply {
      // Recycle 0 way to trick the recycler view not to reuse view holders
      setRecycledViewPool(RecyclerView.RecycledViewPool()
          .apply { setMaxRecycledViews(0, 0) })
    }
    val context = requireContext()

    // The first lambda sends checkbox changes through the presenter instead of editing
    // selectedBrands here. The second reads selectedBrands at bind time and compares its trimmed
    // names to the row name, ignoring case, so a selected "Nike " checks a row named "nike".
    brandsRecyclerAdapter = BrandFilterAdapter(context,
        { brandUiModel: BrandItemUIModel, selected: Boolean ->
          presenter.selectBrand(brandUiModel, selected)
        },
        { name -> selectedBrands.any { it.textString.trim().equals(name, ignoreCase = true) } })
    recyclerViewBrands.layoutManager = LinearLayoutManager(this.context)
    recyclerViewBrands.adapter = brandsRecyclerAdapter
    recyclerViewFastScroller.setRecyclerView(recyclerViewBrands)
  }

  override fun onInjectionComplete() {
    brandSelectionListener = findListener(BrandSelectionListener::class.java)
  }

  override fun getScreenName(): String? = "Filters Brand"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      brandItems = it.getParcelableArrayList("brandItems")
      brandAlphabets = it.getParcelableArrayList("brandAlphabets")
      // A missing key gives an empty list, and an empty list is replaced by a fresh one so that
      // later adds go into a list created here; a non-empty list is kept and changed in place.
      selectedBrands = it.getParcelableArrayList("brandSelectedItems")
          ?: arrayListOf()
      if (selectedBrands.isEmpty()) {
        selectedBrands = ArrayList()
      }
    }
  }

  override fun onDetach() {
    brandSelectionListener = null
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
    setUpRecyclerView()
    presenter.loadBrands(brandItems, brandAlphabets)
    // Each search text filters the full brandItems rather than the list currently shown, so both
    // narrowing and widening a query work.
    editTextSearch.launchDebounced(300) {
      brandsRecyclerAdapter.setBrandItems(filterBrands(it))
    }
  }

  override fun showBrands(brandUiModelArrayList: ArrayList<BrandItemUIModel>, alphabetItems: ArrayList<NisAlphabetItem>) {
    recyclerViewFastScroller.setUpAlphabet(NisAlphabetItem.toItemList(alphabetItems))
    recyclerViewFastScroller.show()
    brandsRecyclerAdapter.setBrandItems(brandUiModelArrayList)
  }

  /**
   * Adding does not check for an existing entry, so selecting the same model twice stores it
   * twice; remove drops only the first equal entry.
   */
  override fun onBrandSelected(selectedBrandUiModel: BrandItemUIModel, selected: Boolean) {
    if (selected) selectedBrands.add(selectedBrandUiModel)
    else selectedBrands.remove(selectedBrandUiModel)
    brandSelectionListener?.onBrandSelected(selectedBrandUiModel, selected)
  }

  override fun clearSelection() {
    selectedBrands.clear()
  }

  override fun onFiltersReset() {
    presenter.resetFilters()
  }

  fun updateBrands(
      brandUiModels: List<BrandItemUIModel>,
      alphabetItems: ArrayList<NisAlphabetItem>,
      selectedBrandUiModels: ArrayList<BrandItemUIModel>
  ) {
    // The brand list is copied, but the alphabet and selected lists are kept by reference, so
    // later selections also change the caller's selectedBrandUiModels.
    this.brandItems = ArrayList(brandUiModels)
    this.brandAlphabets = alphabetItems
    this.selectedBrands = selectedBrandUiModels
    brandsRecyclerAdapter.setBrandItems(brandUiModels)
    recyclerViewFastScroller.setUpAlphabet(NisAlphabetItem.toItemList(alphabetItems))
  }

  private val recyclerViewBrands: RecyclerView by bindFragmentView(R.id.fragmentDialogBrandFilterRecyclerView)
  private val recyclerViewFastScroller: RecyclerViewFastScroller by bindFragmentView(R.id.fragmentDialogBrandFilterFastScroller)
  private val editTextSearch: EditText by bindFragmentView(R.id.fragmentDialogFilterBrandEditTextSearch)
}
