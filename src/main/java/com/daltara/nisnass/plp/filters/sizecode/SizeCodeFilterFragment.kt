/*
 * Shows a checklist of size codes on a filter screen and reports each checkbox change, tagged with
 * the filter type, to a SelectionListener looked up after injection. The items, the selection and
 * the filter type come from the arguments bundle built by newInstance and read in onCreate, or
 * later from updateSizeCodes. When the view is created, the RecyclerView and adapter are built and
 * the presenter is asked to show the items, which calls back into showSizeCodes to fill the
 * adapter. A filter reset goes through the presenter to clearSelection.
 */
package com.daltara.nisnass.plp.filters.sizecode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dy.PageKind
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel

class SizeCodeFilterFragment : BaseMvpFragment<SizeCodeView,
        SizeCodePresenter>(), SizeCodeView, SizeCodeSelectedListener, FilterChangeListener {

    companion object Factory {

        /**
         * These bundle keys must match the ones read in onCreate.
         */
        fun newInstance(sizeCodeItems: ArrayList<SizeCodeUiModel>?,
                        selectedSizeCodeItems: ArrayList<SizeCodeUiModel>?,
                        filterType: Int
        ): SizeCodeFilterFragment {

            val fragment = SizeCodeFilterFragment()

            val arguments = bundleOf(
                "sizeCodeItems" to sizeCodeItems,
                "sizeCodeSelectedItems" to selectedSizeCodeItems,
                "sizeCodeFilterType" to filterType)

            fragment.arguments = arguments

            return fragment
        }
    }

    private val recyclerViewSizeCodes: RecyclerView by bindView(R.id.fragmentDialogSizeCodeFilterRecyclerViewSizeCodes)

    private var sizeCodeItems: ArrayList<SizeCodeUiModel>? = null
    private var selectedSizeCodeItems: ArrayList<SizeCodeUiModel>? = null

    private var adapter: SizeCodeAdapter? = null

    private var selectionListener: SelectionListener? = null

    /**
     * The value 6 is kept only when there are no arguments, because onCreate overwrites it with
     * getInt, which returns 0 if the key is absent.
     */
    private var filterType = 6

    /**
     * This may be called before the view exists. In that case adapter is null, so only the fields
     * change, and the adapter reads them later through showSizeCodes or findToolbar. The adapter
     * gets a copy of the items but the selection list itself.
     */
    fun updateSizeCodes(sizeCodeItems: ArrayList<SizeCodeUiModel>?,
                        selectedSizeCodeItems: ArrayList<SizeCodeUiModel>,
                        filterType: Int) {

        this.sizeCodeItems = sizeCodeItems
        this.selectedSizeCodeItems = selectedSizeCodeItems
        this.filterType = filterType

        adapter?.updateItems(sizeCodeItems.orEmpty().toList(), this.selectedSizeCodeItems)
    }

    public override fun onNoOp() {
        super.onNoOp()

        findToolbar()
    }

    /**
     * This reloads the adapter from the stored fields, using a copy of the items. It does nothing
     * until applyToolbar has created the adapter.
     */
    private fun findToolbar() {
        adapter?.updateItems(sizeCodeItems?.let { ArrayList(it) } ?: ArrayList(), selectedSizeCodeItems)
    }

    override fun onInjectionComplete() {

        // If no listener is found, the ?. call in onSizeCodeSelected drops every checkbox change.
        selectionListener = findListener(SelectionListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {

        return NavigationBuilder.create(R.layout.fragment_size_code_filter)
                .enableToolbar()
                .asNavigation().setToolbarId(R.id.fragmentDialogFilterToolbarInner)
    }

    /**
     * This only reports the change. selectedSizeCodeItems is not updated here. It changes only
     * when updateSizeCodes supplies a new list or clearSelection empties it.
     */
    override fun onSizeCodeSelected(selected: Boolean, sizeCodeUiModel: SizeCodeUiModel) {
        selectionListener?.onSelectionChanged(sizeCodeUiModel, selected, filterType)
    }

    override fun showSizeCodes(sizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel>) {

        adapter?.updateItems(sizeCodeUiModelArrayList, selectedSizeCodeItems)
    }

    override fun clearSelection() {

        // Clearing in place also empties the list the adapter holds. The rebind then unticks every
        // row. The row detaches its checkbox listener before setting the state, so these unticks
        // are not reported as deselections.
        selectedSizeCodeItems?.clear()
        findToolbar()
    }

    override fun onFiltersReset() {
        presenter.clearSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            sizeCodeItems = bundle.getParcelableArrayList<SizeCodeUiModel>("sizeCodeItems")

            selectedSizeCodeItems = bundle.getParcelableArrayList("sizeCodeSelectedItems")
            // A missing or empty list is replaced with a new ArrayList. This gives clearSelection
            // and the adapter a non-null list to work on.
            if (selectedSizeCodeItems.isNullOrEmpty()) {
                selectedSizeCodeItems = ArrayList()
            }

            filterType = bundle.getInt("sizeCodeFilterType")
        }
    }

    override fun onDetach() {
        // Clearing the listener stops rows from reporting changes to a host the fragment has left.
        selectionListener = null

        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dyManager.logPageView(getScreenName().orEmpty(), PageKind.Other)

        applyToolbar()

        // This relies on applyToolbar having created the adapter already. Otherwise the adapter?.
        // call in showSizeCodes skips the update.
        presenter.showSizeCodes(sizeCodeItems)
    }

    override fun getScreenName() = "Filters Sizes"

    /**
     * This builds the layout manager and the adapter, and passes this fragment as the row
     * listener.
     */
    private fun applyToolbar() {
    recyclerViewSizeCodes.layoutManager = LinearLayoutManager(context)
    adapter = SizeCodeAdapter(requireContext(), this)

    recyclerViewSizeCodes.adapter = adapter
}

    /**
     * The host gets filterType with each change, so it can tell which filter the size code belongs
     * to.
     */
    interface SelectionListener {
        fun onSelectionChanged(item: SizeCodeUiModel, selected: Boolean, filterType: Int)
    }
}
