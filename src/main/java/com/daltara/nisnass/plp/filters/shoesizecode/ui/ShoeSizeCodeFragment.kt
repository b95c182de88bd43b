/*
 * Shows one page of shoe sizes. The size model and the selected sizes arrive in the arguments
 * bundle, are read in onCreate, and feed a list adapter once the view exists. The selection
 * callback is stored apart from the adapter and looked up on each change, so a listener set later
 * still receives changes. Later updates give the adapter a fresh copy of the selection.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel

class ShoeSizeCodeFragment : BaseMvpFragment<ShoeSizeCodeView, ShoeSizeCodePresenter>(), ShoeSizeCodeView {

    private val recyclerViewShoeSize by bindView<RecyclerView>(R.id.fragmentShoeSizeInnerRecyclerView)
    private var shoeSizeCode: ShoeSizeCodeUiModel? = null
    private var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>? = null
    private var adapter: ShoeSizeCodeAdapter? = null
    /**
     * This is read on every check change rather than captured, so it may be set before or after
     * the view is created; while it is null, changes are dropped.
     */
    private var onSizeSelected: ((SizeCodeInnerUiModel, Boolean) -> Unit)? = null

    // Sets up the size list with a copy of the selected sizes.
    private fun applyToolbar() {
        // The copy keeps the adapter's list separate from selectedShoeSizes, so clearing one
        // leaves the other intact; a null selection becomes an empty list.
        adapter = ShoeSizeCodeAdapter(requireContext(),
                selectedShoeSizes?.let { ArrayList(it) } ?: arrayListOf()) { sizeCodeModel, isChecked ->
            onSizeSelected?.invoke(sizeCodeModel, isChecked)
        }
        recyclerViewShoeSize.layoutManager = LinearLayoutManager(context)
        recyclerViewShoeSize.adapter = adapter
    }

    override fun createNavigation(): Navigation<*> {
        val builder = NavigationBuilder.create(R.layout.fragment_shoe_size_inner)
        builder.disableToolbar()
        return builder
    }

    // Clears the selected sizes.
    fun logScreenViewOnResume() {
        // Both lists must be emptied because the adapter holds its own copy; the adapter call also
        // redraws the rows.
        selectedShoeSizes?.clear()
        adapter?.apply {
            updateSelectedShoeSizes(arrayListOf())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            shoeSizeCode = getParcelable(KEY_SHOE_SIZE_MODEL)
            // A missing list falls back to empty, so the selection is non-null whenever arguments
            // exist.
            selectedShoeSizes = getParcelableArrayList(KEY_SELECTED_SHOE_SIZE_MODEL) ?: ArrayList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyToolbar()
        adapter?.setItems(shoeSizeCode?.sizeCodes)
    }

    fun setOnSizeSelectedListener(func: (SizeCodeInnerUiModel, Boolean) -> Unit) {
        onSizeSelected = func
    }

    fun updateShoeSize(shoeSizeCodeUiModel: ShoeSizeCodeUiModel, selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>?) {
        shoeSizeCode = shoeSizeCodeUiModel
        this.selectedShoeSizes = selectedShoeSizes
        // Before the view exists the adapter is null, so only the fields change, and applyToolbar
        // later copies the stored selection.
        adapter?.updateSelectedShoeSizes(selectedShoeSizes?.let { ArrayList(it) } ?: arrayListOf())
    }

    companion object Factory {
        const val KEY_SHOE_SIZE_MODEL = "KEY_SHOE_SIZE_MODEL"
        const val KEY_SELECTED_SHOE_SIZE_MODEL = "KEY_SELECTED_SHOE_SIZE_MODEL"
        /**
         * These arguments are read back in onCreate; a null selection stays null here and becomes
         * an empty list there.
         */
        fun newInstance(shoeSizeCodeUiModel: ShoeSizeCodeUiModel,
                        selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>?) = ShoeSizeCodeFragment().apply {
            arguments = bundleOf(KEY_SHOE_SIZE_MODEL to shoeSizeCodeUiModel,
                    KEY_SELECTED_SHOE_SIZE_MODEL to selectedShoeSizes)
        }
    }

}
