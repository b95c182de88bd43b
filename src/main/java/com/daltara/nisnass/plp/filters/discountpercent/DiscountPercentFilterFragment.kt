/*
 * Shows the discount-percent filter screen. The arguments carry all options and the preselected
 * ones, which are read in onCreate. The presenter hands the options back to showItems, which
 * builds the list. A row toggle travels from the adapter callback through presenter.selectItem
 * back to onItemSelected, which passes it to a FilterSelectionListener found once injection
 * completes. onFiltersReset empties the shared selection list in place and redraws the rows.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dy.PageKind
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

class DiscountPercentFilterFragment : BaseMvpFragment<DiscountPercentView, DiscountPercentPresenter>(),
    DiscountPercentView, FilterChangeListener {

    companion object Factory {
        /**
         * The keys used here must match the ones onCreate reads back.
         */
        fun newInstance(
            discountPercentValueUiModels: ArrayList<DiscountPercentValueUiModel>,
            selectedDiscountPercentValueUiModels: ArrayList<DiscountPercentValueUiModel>
        ): DiscountPercentFilterFragment {
            val fragment = DiscountPercentFilterFragment()
            fragment.arguments = bundleOf(
                "ITEMS" to discountPercentValueUiModels,
                "SELECTED_ITEMS" to selectedDiscountPercentValueUiModels
            )
            return fragment
        }
    }

    /**
     * The view is looked up on every access, and requireView throws until a view exists.
     */
    private val recyclerViewPercents: RecyclerView
        get() = requireView().findViewById(R.id.fragmentDialogDiscountPercentFilterRecyclerViewPercents)

    /**
     * This is null before onInjectionComplete and after onDetach, and the safe call in
     * onItemSelected drops toggles made in those windows.
     */
    private var listener: FilterSelectionListener? = null
    private var items: ArrayList<DiscountPercentValueUiModel>? = null
    /**
     * This list is never null. The adapter and holders share this same instance, so it has to be
     * changed in place to affect rows already bound.
     */
    private var selectedItems: ArrayList<DiscountPercentValueUiModel> = arrayListOf()
    private var adapter: DiscountPercentAdapter? = null

    override fun onInjectionComplete() {
        listener = findListener(FilterSelectionListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder
            .create(R.layout.fragment_discount_percent_filter)
            .asNavigation()
            .apply {
                setToolbarId(R.id.fragmentDialogFilterToolbarInner)
            }
    }

    /**
     * Reached through the presenter's SelectItemAction. It only forwards the toggle and leaves
     * selectedItems untouched.
     */
    override fun onItemSelected(selectedItem: DiscountPercentValueUiModel, selected: Boolean) {
        listener?.onSelectionChanged(selectedItem, selected)
    }

    /**
     * A fresh adapter is built on each call and handed the current selectedItems instance.
     */
    override fun showItems(items: ArrayList<DiscountPercentValueUiModel>) {
        adapter = DiscountPercentAdapter(
            requireContext(),
            items,
            selectedItems
        ) { selected, uiModel ->
            presenter.selectItem(uiModel, selected)
        }
        recyclerViewPercents.layoutManager = LinearLayoutManager(context)
        recyclerViewPercents.adapter = adapter
    }

    /**
     * Clearing in place keeps the instance that the holders were created with, so rebinding shows
     * every row unchecked.
     */
    override fun onFiltersReset() {
        selectedItems.clear()
        adapter?.updateSelection(selectedItems)
    }

    override fun getScreenName(): String? {
        return "Filters Discount Percent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            items = getParcelableArrayList("ITEMS")
            // Copying the list means clearing it on reset leaves the list held in the arguments as
            // it was.
            selectedItems = getParcelableArrayList<DiscountPercentValueUiModel>("SELECTED_ITEMS")?.let {
                ArrayList(
                    it
                )
            } ?:
            arrayListOf()
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        // When the arguments are missing, items stays null and the presenter shows nothing.
        presenter.showItems(items)
    }
}
