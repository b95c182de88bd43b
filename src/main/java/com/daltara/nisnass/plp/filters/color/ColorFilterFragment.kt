/*
 * Shows a checklist of colour filter options and reports each tick or untick to a
 * ColorSelectionListener that is looked up after injection. newInstance puts the colour list and
 * the selected names into the arguments, and onCreate reads them back. onViewCreated then hands
 * the list to the presenter, which calls showColors to build the adapter. Later, updateColors
 * replaces that state and onFiltersReset clears the selected names, which the adapter's selection
 * check reads on every bind.
 */
package com.daltara.nisnass.plp.filters.color

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindFragmentView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.plp.filters.FilterChangeListener
import com.daltara.nisnass.plp.filters.models.ColorUiModel
import kotlin.properties.Delegates
import app.dy.PageKind

class ColorFilterFragment : BaseMvpFragment<ColorFilterView, ColorFilterPresenter>(),
    ColorFilterView,
    FilterChangeListener {

    private val recyclerViewColors: RecyclerView by bindFragmentView(R.id.fragmentDialogColorFilterRecyclerviewColors)

    /**
     * This must be assigned before it is read, either by onCreate when arguments exist or by
     * updateColors. Reading it while unset throws IllegalStateException, and the adapter's
     * selection check would do that during bind.
     */
    private var selectedColorNames by Delegates.notNull<ArrayList<String>>()

    private var colorUiModels: ArrayList<ColorUiModel>? = null

    /**
     * This stays null until showColors runs, so calling updateColors earlier only stores the new
     * data.
     */
    private var colorAdapter: ColorAdapter? = null

    private var listener: ColorSelectionListener? = null

    override fun onInjectionComplete() {
        listener = findListener(ColorSelectionListener::class.java)
    }

    override fun createNavigation(): Navigation<*> {
        return NavigationBuilder.create(R.layout.fragment_color_filter)
            .enableToolbar()
            .asNavigation().setToolbarId(R.id.fragmentDialogFilterToolbarInner)
    }

    fun updateColors(colorUiModels: ArrayList<ColorUiModel>?, selectedColorNames: ArrayList<String>) {
        this.colorUiModels = colorUiModels
        this.selectedColorNames = selectedColorNames
        // The passed list object becomes the adapter's items, and a full refresh rebinds every row
        // against the new selected names.
        colorAdapter?.setItems(this.colorUiModels)
        colorAdapter?.notifyDataSetChanged()
    }

    override fun onFiltersReset() {
        // Empties the list that the selection check reads, so rows bound after this show
        // unchecked; nothing here refreshes rows already on screen.
        selectedColorNames.clear()
    }

    override fun getScreenName(): String? {
        return "Filters Colour"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // - reads the arguments and stores them in fields
        arguments?.let {
            colorUiModels = it.getParcelableArrayList("colorUiModels")
            // Copies the names into a list this fragment owns. A missing or null entry, as when
            // newInstance got null, gives an empty list, so the not-null field is still set.
            this.selectedColorNames = it.getStringArrayList("selectedColorNames")?.let { ArrayList(it) } ?: ArrayList()
        }
    }

    override fun onDetach() {
        // With the listener cleared, taps after detach reach listener?. and do nothing.
        this.listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dyManager.logPageView(getScreenName() ?: "", PageKind.Other)
        presenter.setColors(colorUiModels)
    }

    override fun showColors(colorUiModels: ArrayList<ColorUiModel>) {

        colorAdapter = ColorAdapter(
            requireContext(),
            colorUiModels,
            { colorUiModel, isSelected ->
                listener?.onColorSelected(colorUiModel, isSelected)
            },
            { colorName ->
                selectedColorNames.any { it.equals(colorName, true) }
            }
        )
        recyclerViewColors.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewColors.adapter = colorAdapter
    }

    interface ColorSelectionListener {
        /**
         * Called when color selected or un-selected
         */
        fun onColorSelected(colorModel: ColorUiModel, isSelected: Boolean)
    }

    companion object ColorFilterFactory {
        fun newInstance(colorUiModels: ArrayList<ColorUiModel>?, execute: ArrayList<String>?): ColorFilterFragment {
            return ColorFilterFragment().apply {
                arguments = bundleOf(
                    "colorUiModels" to colorUiModels,
                    "selectedColorNames" to execute
                )
            }
        }
    }
}
