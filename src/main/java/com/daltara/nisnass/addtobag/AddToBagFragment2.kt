/*
 * Shows an add-to-bag dialog for one item, built from an AddToBagUIModel passed in the fragment
 * arguments. onViewCreated fills in the country text, wires the size-guide and add-to-bag clicks,
 * builds the size grid and sets the button state. Size taps travel from OptionsAdapter2 to the
 * presenter as option events. updateSizeOptions can later store a new option list in the shared
 * model and redraw the grid with it.
 */
package com.daltara.nisnass.addtobag

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.AddToBagPresenter as BaseFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.pdp.pdpviews.descriptionheader.SpacingItemDecoration
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView

class AddToBagFragment2 : BaseFragment<AddToBagView, AddToBagPresenter>(), AddToBagView {

    private val sizeGuideTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeHelpTextView)
    private val sizeGuideImageView: NisnassImageView by bindView(R.id.colorSizeViewSizeHelpImageView)
    private val sizeContextLayout: LinearLayout by bindView(R.id.colorSizeViewSizeRootLinearLayout)
    private val countryTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeCountryTextView)
    private val buttonAddToBag: NisnassButton by bindView(R.id.colorAndSizeButtonAddToBag)
    private val sizeHorizontalRecyclerView: RecyclerView by bindView(R.id.colorSizeSizeHorizontalRecyclerView)

    /**
     * Read from the arguments once, on first use. It is null if the fragment was not built through
     * newInstance, and every later use then falls back to defaults.
     */
    private val model by lazy { arguments?.getParcelable<AddToBagUIModel>(ARG_UI_MODEL) }
    /**
     * Lazy because resources are only reachable once the fragment is attached. Any label longer
     * than this switches the grid to the smaller column count.
     */
    private val sizeMaxLength by lazy { resources.getInteger(R.integer.pdp_size_max_length) }
    /**
     * Stays null until setupSizeOptions runs with a non-empty option list. Until then,
     * updateSizeOptions only stores the list in the model.
     */
    private var optionsAdapter: OptionsAdapter2? = null

    override fun createNavigationBuilder(): Navigation<out Navigation<*>> {
        return NavigationBuilder.create(R.layout.layout_add_to_bag_dialog_new_design)
    }

    /**
     * The checks run in order, and the button is enabled only when all three pass: a null model or
     * no option in stock disables it, then a missing selection, then the caller's stock flag. For
     * example, a model with stock and a selected size but isInitialItemInStock false gives a
     * disabled button.
     */
    fun updateButtonEnabled(isInitialItemInStock: Boolean) {
        buttonAddToBag.isEnabled = when {
            model?.hasAnyOptionInStock != true -> false
            hasSelectedOptions().not() -> false
            isInitialItemInStock.not() -> false
            else -> true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countryTextView.text = model?.countryOfOrigin ?: ""
        // The size-guide text and its icon both open the same guide.
        for (clickableView in arrayOf<View>(sizeGuideTextView, sizeGuideImageView)) {
            clickableView.setOnClickListener {
                presenter.openSizeGuide(model?.sizeGuideUrl ?: "")
            }
        }
        // The dialog is dismissed first, and then the presenter posts its close event. This
        // listener posts no selection of its own.
        buttonAddToBag.setOnClickListener {
            dismissDialog()
            presenter.close()
        }
        setupSizeOptions()
        // A missing model counts as out of stock, which leaves the button disabled.
        updateButtonEnabled(model?.initialItemInStock ?: false)
    }

    /**
     * Stores the new list in the model so that hasSelectedOptions sees it, then hands it to the
     * adapter and redraws every row. The span count and item width set in setupSizeOptions are
     * kept.
     */
    fun updateSizeOptions(sizeOptionsUIModels: List<OptionsUIModel>) {
        model?.sizeOptionsUIModels = sizeOptionsUIModels
        optionsAdapter?.setItems(sizeOptionsUIModels)
        optionsAdapter?.notifyDataSetChanged()
    }

    /**
     * An absent or empty option list counts as selected, so items without sizes are not blocked.
     * Otherwise at least one option must have isSelected set.
     */
    private fun hasSelectedOptions(): Boolean {
        val options = model?.sizeOptionsUIModels
        if (options.isNullOrEmpty()) return true
        return options.any { it.isSelected }
    }

    private fun setupSizeOptions() {
        // Without a model, the grid gets no layout manager and no adapter.
        val model = model ?: return
        val sizeOptionsUIModels = model.sizeOptionsUIModels

        // With no sizes, the whole size section is hidden and no adapter is created.
        if (sizeOptionsUIModels.isNullOrEmpty()) {
            ViewUtils.hide(sizeContextLayout)
            return
        }

        val sizeRecyclerView = sizeHorizontalRecyclerView
        // A single long label is enough to switch the whole grid to the minimum column count,
        // which gives wider cells.
        val needsMoreColumns = sizeOptionsUIModels.any { it.label.length > sizeMaxLength }
        val spanCount = if (needsMoreColumns) {
            sizeRecyclerView.resources.getInteger(R.integer.pdp_size_grid_column_count_min)
        } else {
            sizeRecyclerView.resources.getInteger(R.integer.pdp_size_grid_column_count)
        }

        val layoutManager = GridLayoutManager(sizeRecyclerView.context, spanCount)
        sizeRecyclerView.layoutManager = layoutManager

        val padding = sizeRecyclerView.resources.getDimension(R.dimen.component_margin_medium)
        val spacing = sizeRecyclerView.resources.getDimensionPixelSize(R.dimen.component_margin_smaller)
        // The width comes from the whole display, not from the RecyclerView, so cell sizes assume
        // the list spans the screen minus padding on both sides.
        val viewWidth = Resources.getSystem().displayMetrics.widthPixels
        // For example, a 1080 px display with 48 px padding, 24 px spacing and 4 columns gives
        // (1080 - 96 - 72) / 4 = 228 px per cell. The result is truncated to an Int when passed to
        // the adapter.
        val itemWidth = (viewWidth - (padding * 2) - ((spanCount - 1) * spacing)) / spanCount

        // The decoration receives half the spacing together with the span count.
        sizeRecyclerView.addItemDecoration(SpacingItemDecoration(spacing / 2, spanCount))
        val adapter = OptionsAdapter2(requireContext(), sizeOptionsUIModels, itemWidth.toInt())
        // Selections from the grid go straight to the presenter with the option id and type.
        adapter.setOnOptionSelectedListener { optionId, type ->

            presenter.selectOption(optionId, type)
        }
        // Kept so that updateSizeOptions can reach the adapter later.
        optionsAdapter = adapter
        sizeRecyclerView.adapter = adapter
    }

    companion object {
        /**
         * The model travels in the arguments bundle and is read back with getParcelable, so it
         * must be Parcelable.
         */
        fun newInstance(addToBagUIModel: AddToBagUIModel): AddToBagFragment2 {
            return AddToBagFragment2().apply {
                arguments = bundleOf(ARG_UI_MODEL to addToBagUIModel)
            }
        }

        private const val ARG_UI_MODEL = "addToBagUIModel"
    }
}
