/*
 * Supplies the brand filter's alphabetical list, creating section header rows and checkable brand
 * rows. The adapter keeps no selection itself: every brand row gets the same check callback and
 * selection lookup, so the owner of those two functions holds the selection state.
 */
package com.daltara.nisnass.plp.filters.brand

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.brands.list.BrandSectionViewHolder
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListAdapter

class BrandFilterAdapter(
    context: Context,
    private val onItemCheckedFunc: ((item: BrandItemUIModel, isChecked: Boolean) -> Unit),
    private val isItemSelected: ((code: String) -> Boolean)
) : AlphabeticalListAdapter<BrandItemUIModel, BrandSectionViewHolder, BrandFilterItemViewHolder>(
    context
) {

    override fun createItemViewHolder(parent: ViewGroup): BrandFilterItemViewHolder {
        return BrandFilterItemViewHolder(
            layoutInflater = layoutInflater,
            parent = parent,
            onItemCheckedFunc = onItemCheckedFunc,
            isItemSelected = isItemSelected
        )
    }

    override fun createSectionViewHolder(parent: ViewGroup): BrandSectionViewHolder {
        return BrandSectionViewHolder(layoutInflater, parent)
    }

    fun setBrandItems(brandItemUIModels: List<BrandItemUIModel>) {
        setItems(brandItemUIModels)
        // The whole list is redrawn after the items are replaced, so each visible row rebinds and
        // asks isItemSelected for its state again.
        notifyDataSetChanged()
    }


}
