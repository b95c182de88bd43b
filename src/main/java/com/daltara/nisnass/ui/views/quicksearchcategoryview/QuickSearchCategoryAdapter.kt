/*
 * Turns QuickSearchCategoryUiModel items into QuickSearchCategoryViewHolder rows and reports taps
 * on them through CategoryClickListener.
 */
package com.daltara.nisnass.ui.views.quicksearchcategoryview

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.base.BaseAdapter

class QuickSearchCategoryAdapter(
    context: Context
) : BaseAdapter<QuickSearchCategoryUiModel, QuickSearchCategoryViewHolder>(context) {

    /**
     * Every holder shares this one instance. It reads listener at tap time, so a listener set
     * after holders exist still works. Null models are dropped.
     */
    private val holderListener = object : QuickSearchCategoryViewHolder.ItemClickListener {
        override fun onItemClick(model: QuickSearchCategoryUiModel?) {
            if (model != null) listener?.onCategoryClick(model)
        }
    }

    var listener: CategoryClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickSearchCategoryViewHolder {
        return QuickSearchCategoryViewHolder(layoutInflater, parent, holderListener)
    }

    interface CategoryClickListener {
        fun onCategoryClick(model: QuickSearchCategoryUiModel)
    }
}
