/*
 * Compares an old and a new list of component DTOs for DiffUtil. Components are matched by
 * componentId, and their contents are judged on a chosen set of fields. A change in tab count or
 * tab selection is reported as a payload that carries the new model.
 */
package com.daltara.nisnass.component.componentfragment.list

import androidx.recyclerview.widget.DiffUtil
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO

class ComponentDiffCallback(
        private val oldModels:List<UIComponentDTO>,
        private val newModels:List<UIComponentDTO>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldModels.size
    }

    override fun getNewListSize(): Int {
        return newModels.size
    }

    /**
     * Identity rests on componentId alone. Two components with the same id but a different type
     * still count as the same item, and they then differ only in content.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldModels[oldItemPosition].componentId == newModels[newItemPosition].componentId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
       val old=oldModels[oldItemPosition]
       val newItem=newModels[newItemPosition]
        if (old.componentName != newItem.componentName) return false
        if (old.title != newItem.title) return false
        if (old.type != newItem.type) return false
        // Both list sizes are checked before the indexed loops, so those loops never read past the
        // end of the new lists. Banner or tab fields not compared below never mark a change.
        if (old.bannerDTOS.size != newItem.bannerDTOS.size) return false
        if (old.tabUIModels.size != newItem.tabUIModels.size) return false
        old.tabUIModels.forEachIndexed { index, tabUIModel ->
            val newTabUIModel = newItem.tabUIModels[index]
            if (tabUIModel.isSelected != newTabUIModel.isSelected) return false
        }
        old.bannerDTOS.forEachIndexed { index, bannerDTO ->
            val newBannerDTO = newItem.bannerDTOS[index]
            if (bannerDTO.headline != newBannerDTO.headline) return false
            if (bannerDTO.categoryUrl != newBannerDTO.categoryUrl) return false
            if (bannerDTO.ctaButton != newBannerDTO.ctaButton) return false
        }
        return true
    }

    // A change in tab selection hands the new model over as the payload.
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old=oldModels[oldItemPosition]
        val new=newModels[newItemPosition]
        // A different tab count also returns the new model. Example: old tab selection [true,
        // false] and new [false, true] differ at index 0, so new is returned. A change only in
        // banner headlines finds no tab difference and returns null.
        if (new.tabUIModels.size != old.tabUIModels.size) return new
        old.tabUIModels.forEachIndexed { index, tabUIModel ->
            val newTabUIModel = new.tabUIModels[index]
            if (tabUIModel.isSelected != newTabUIModel.isSelected) return new
        }
        return null
    }

}
