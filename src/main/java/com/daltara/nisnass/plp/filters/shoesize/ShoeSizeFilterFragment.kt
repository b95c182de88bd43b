/*
 * Shows shoe size codes in a tabbed ViewPager and forwards each size tapped inside the pager to a
 * ShoeSizeListener. The item list and the selected sizes come from the arguments in onCreate or
 * from updateSelection. onViewCreated builds the pager adapter and then asks the presenter to
 * apply the items, which the presenter does by calling back showShoeSizes. A filter reset takes
 * the same presenter route to clearSelection, which empties the selected list and the adapter's
 * selection.
 */
package com.daltara.nisnass.plp.filters.shoesize

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.shoesizecode.ui.ShoeSizeCodePagerAdapter
import com.google.android.material.tabs.TabLayout

class ShoeSizeFilterFragment : BaseMvpFragment<ShoeSizeFilterView, ShoeSizeFilterPresenter>(),
    ShoeSizeFilterView, FilterChangeListener {

    private val tabLayout by bindView<TabLayout>(R.id.fragmentFilterShoeSizeTabLayout)
    private val viewPager by bindView<ViewPager>(R.id.fragmentFilterShoeSizeViewPager)

    private var shoeSizeItems: ArrayList<ShoeSizeCodeUiModel>? =
        null
    private var listener: ShoeSizeListener? = null
    private var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>? =
        ArrayList()
    private var shoeSizeAdapter: ShoeSizeCodePagerAdapter? = null

    private fun setupShoeSizePager() {
        // Selection changes inside the pages go straight to the listener, and selectedShoeSizes is
        // not updated here.
        shoeSizeAdapter = ShoeSizeCodePagerAdapter(childFragmentManager) { selectedShoeSizeModel, isSelected ->
            listener?.onShoeSizeSelected(selectedShoeSizeModel, isSelected)
        }
        // setupWithViewPager registers for adapter changes, so the adapter assigned on the next
        // line still fills the tabs.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = shoeSizeAdapter
    }

    override fun onInjectionComplete() {
        listener = findListener(ShoeSizeListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_shoe_size_filter).enableToolbar().asNavigation().apply {
            setToolbarId(R.id.fragmentDialogFilterToolbarInner)
        }
    }

    override fun showShoeSizes(sizeCodeUiModels: ArrayList<ShoeSizeCodeUiModel>) {
        this.shoeSizeItems = sizeCodeUiModels
        // Does nothing until setupShoeSizePager has created the adapter. Fields stored before then
        // are pushed from onViewCreated.
        shoeSizeAdapter?.updateShoeSizes(sizeCodeUiModels, selectedShoeSizes)
    }

    fun updateSelection(
        shoeSizeItems: ArrayList<ShoeSizeCodeUiModel>?,
        selectedShoeSizeArrayList: ArrayList<SizeCodeInnerUiModel>
    ) {
        this.shoeSizeItems = shoeSizeItems
        // The caller's list itself is stored, not a copy, so clearSelection later empties that
        // same list for the caller too.
        this.selectedShoeSizes = selectedShoeSizeArrayList

        this.shoeSizeItems?.let {
            showShoeSizes(it)
        }
    }

    override fun clearSelection() {
        // Cleared in place rather than replaced, so anyone holding this list sees it empty.
        selectedShoeSizes?.clear()
        this.shoeSizeAdapter?.clearSelection()
    }

    override fun onFiltersReset() {
        // Goes through the presenter, which ends in clearSelection on this view.
        presenter.clearSelections()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // A missing bundle entry becomes an empty list, so the list fields are not null after
            // onCreate when arguments exist.
            shoeSizeItems = this.getParcelableArrayList(KEY_SHOE_SIZE_ITEMS) ?: ArrayList()
            selectedShoeSizes =
                this.getParcelableArrayList(KEY_SHOE_SIZE_SELECTED_ITEMS) ?: ArrayList()
        }
    }

    companion object {
        private const val KEY_SHOE_SIZE_ITEMS =
            "shoeSizeItems"
        private const val KEY_SHOE_SIZE_SELECTED_ITEMS =
            "shoeSizeSelectedItems"

        fun newInstance(
            shoeSizeItems: ArrayList<ShoeSizeCodeUiModel>?,
            selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>?
        ): ShoeSizeFilterFragment {
            return ShoeSizeFilterFragment().apply {
                arguments = bundleOf(
                    KEY_SHOE_SIZE_ITEMS to shoeSizeItems,
                    KEY_SHOE_SIZE_SELECTED_ITEMS to selectedShoeSizes
                )
            }
        }
    }

    override fun onDetach() {
        // Cleared before detaching, so a pager callback arriving afterwards reports nothing.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupShoeSizePager()

        // Must run after setupShoeSizePager, because showShoeSizes only reaches an adapter that
        // already exists.
        presenter.applyShoeSizes(shoeSizeItems)
    }

    interface ShoeSizeListener {

        fun onShoeSizeSelected(selectedShoeSizeModel: SizeCodeInnerUiModel, isSelected: Boolean)
    }
}
