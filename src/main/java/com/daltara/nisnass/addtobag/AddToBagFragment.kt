/*
 * Shows a dialog for choosing color and size before adding an item to the bag, driven by an
 * AddToBagUIModel that newInstance parcels into the fragment arguments. onViewCreated fills the
 * country text, wires the size-guide and add buttons, builds horizontal option lists and sets the
 * add button's initial enabled state. Option taps go to the presenter. setColorOptions and
 * setSizeOptions write new lists into that same model object, so later button checks read the
 * updated selections.
 */
package com.daltara.nisnass.addtobag

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.android.common.ui.typography.visibility.hide
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.callback.Navigation
import com.daltara.nisnass.core.callback.NavigationBuilder
import com.daltara.nisnass.ui.views.NisnassButton
import com.daltara.nisnass.ui.views.NisnassImageView
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.android.common.extensions.toBoolean

class AddToBagFragment : BaseDialogFragment<AddToBagView, AddToBagPresenter>(), AddToBagView {
    private val sizeGuideTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeHelpTextView)
    private val sizeGuideImageView: NisnassImageView by bindView(R.id.colorSizeViewSizeHelpImageView)
    private val sizeContextLayout: LinearLayout by bindView(R.id.colorSizeViewSizeRootLinearLayout)
    private val countryTextView: NisnassTextView by bindView(R.id.colorSizeViewSizeCountryTextView)
    private val colorContextLayout: LinearLayout by bindView(R.id.colorSizeViewColorRootLinearLayout)
    private val buttonAddToBag: NisnassButton by bindView(R.id.colorAndSizeButtonAddToBag)
    private val sizeHorizontalRecyclerView: RecyclerView by bindView(R.id.colorSizeSizeHorizontalRecyclerView)
    private val colorHorizontalRecyclerView: RecyclerView by bindView(R.id.colorSizeColorHorizontalRecyclerView)

    private var colorAdapter: OptionsAdapter? = null
    private var sizeAdapter: OptionsAdapter? = null

    /**
     * Read once, on first access. If the arguments lack the model, it stays null: both option
     * sections are hidden and hasSelectedOption returns true.
     */
    private val addToBagModel by lazy {
        arguments?.getParcelable<AddToBagUIModel>("addToBagUIModel")
    }

    override fun createNavigationBuilder(): Navigation<out Navigation<*>> {
        return NavigationBuilder.create(R.layout.layout_add_to_bag_dialog)
    }

    private fun setupColorRecyclerView() {

        // A null or empty list hides the whole color section and creates no adapter. colorAdapter
        // then stays null, so setColorOptions only updates the model.
        if (addToBagModel?.colorOptionsUIModels.isNullOrEmpty()) {
            colorContextLayout.hide()
            return
        }

        colorHorizontalRecyclerView.run {

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addToBagModel?.colorOptionsUIModels?.let {
                colorAdapter = OptionsAdapter(requireContext(), it)
                // The fragment does not change selection state itself; it forwards the tapped
                // option's id and type to the presenter.
                colorAdapter?.setOnOptionSelected { optionId, type ->
                    presenter.selectOption(optionId, type)
                }

                adapter = colorAdapter
            }
        }
    }

    private fun setupSizeRecyclerView() {
        // As with colors, an absent size list leaves sizeAdapter null, so setSizeOptions only
        // stores the list.
        if (addToBagModel?.sizeOptionsUIModels.isNullOrEmpty()) {
            sizeContextLayout.hide()
            return
        }

        sizeHorizontalRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            addToBagModel?.sizeOptionsUIModels?.let {
                sizeAdapter = OptionsAdapter(requireContext(), it)
                sizeAdapter?.setOnOptionSelected { optionId, type ->
                    presenter.selectOption(optionId, type)
                }

                adapter = sizeAdapter
            }
        }
    }

    // Without size options there is nothing that has to be selected.
    private fun hasSelectedOption(): Boolean {
        if (addToBagModel?.sizeOptionsUIModels.isNullOrEmpty())
            return true
        // True only when at least one size option is flagged selected.
        return addToBagModel?.sizeOptionsUIModels?.any { it.isSelected }.toBoolean()
    }

    fun updateAddToBagButton(isSelectedColorInStock: Boolean) {
        // The checks run in order, and any failing one disables the button. For example, sizes
        // present with none selected and the color in stock gives a disabled button.
        when {
            !addToBagModel?.hasAnyOptionInStock.toBoolean() ->
                buttonAddToBag.isEnabled = false
            !hasSelectedOption() ->
                buttonAddToBag.isEnabled = false
            !isSelectedColorInStock ->
                buttonAddToBag.isEnabled = false
            else ->
                buttonAddToBag.isEnabled = true
        }
    }

    fun setSizeOptions(sizeOptionsUIModels: List<OptionsUIModel>) {
        // Storing the list in the model lets hasSelectedOption see the new selection. The button
        // is not recomputed here; updateAddToBagButton must be called afterwards.
        addToBagModel?.sizeOptionsUIModels = sizeOptionsUIModels
        sizeAdapter?.setItems(sizeOptionsUIModels)
        sizeAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing country shows as empty text.
        countryTextView.text = addToBagModel?.countryOfOrigin ?: ""

        arrayOf(sizeGuideTextView, sizeGuideImageView).forEach {
            it.setOnClickListener {
                // The URL is read at click time; a missing URL is passed as an empty string.
                presenter.openSizeGuide(addToBagModel?.sizeGuideUrl ?: "")
            }
        }

        buttonAddToBag.setOnClickListener {
            // The dialog is dismissed before the presenter is told to close.
            dismissDialog()
            presenter.close()
        }

        setupColorRecyclerView()
        setupSizeRecyclerView()
        // The initial state uses initialItemInStock as the color-in-stock flag.
        updateAddToBagButton(addToBagModel?.initialItemInStock.toBoolean())

    }

    fun setColorOptions(colorOptionsUIModels: List<OptionsUIModel>) {
        addToBagModel?.colorOptionsUIModels = colorOptionsUIModels
        colorAdapter?.setItems(colorOptionsUIModels)
        colorAdapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(addToBagUIModel: AddToBagUIModel): AddToBagFragment {
            return AddToBagFragment().apply {
                // The key must match the one addToBagModel reads.
                arguments = bundleOf("addToBagUIModel" to addToBagUIModel)
            }
        }
    }
}
