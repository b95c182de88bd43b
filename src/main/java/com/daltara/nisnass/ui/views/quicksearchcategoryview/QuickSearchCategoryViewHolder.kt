/*
 * Inflates one category row, shows its name and a count string built from the model's value, and
 * reports taps. bind renders the model first and then attaches a reused click listener, so a tap
 * forwards whichever model the last render stored.
 */
package com.daltara.nisnass.ui.views.quicksearchcategoryview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltara.android.common.ui.typography.binding.bindView
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.ui.views.NisnassTextView

class QuickSearchCategoryViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val listener: ItemClickListener?
) : BaseViewHolder<QuickSearchCategoryUiModel>(
    layoutInflater, parent, R.layout.layout_quick_search_category_view
) {

    private var currentModel: QuickSearchCategoryUiModel? = null

    private val nameTextView by bindView<NisnassTextView>(R.id.qSearchCategoryItemNameTextView)
    private val itemCountTextView by bindView<NisnassTextView>(R.id.qSearchCategoryItemCountTextView)

    /**
     * Each holder creates this once and reuses it across binds. It reads currentModel at click
     * time instead of capturing a model, so rebinding needs no new listener.
     */
    private val itemClickListener = View.OnClickListener {
        listener?.onItemClick(currentModel)
    }

    override fun bind(`object`: QuickSearchCategoryUiModel) {
        super.bind(`object`)
        render(`object`)
        itemView.setOnClickListener(itemClickListener)
    }

    fun render(model: QuickSearchCategoryUiModel) {
        currentModel = model
        nameTextView.text = model.name
        // value is the format argument of category_item_count; for example, a value of 12 fills
        // its placeholder with 12.
        itemCountTextView.text = itemView.resources
            .getString(R.string.category_item_count, model.value)
    }

    interface ItemClickListener {
        fun onItemClick(model: QuickSearchCategoryUiModel?)
    }
}
