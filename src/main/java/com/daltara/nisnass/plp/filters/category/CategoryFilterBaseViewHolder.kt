/*
 * Common parent for the category filter rows. It fixes the bound model to CategoryChildUiModel and
 * passes the inflater, parent and chosen layout straight to BaseViewHolder.
 */
package com.daltara.nisnass.plp.filters.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.filters.models.CategoryChildUiModel

abstract class CategoryFilterBaseViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : BaseViewHolder<CategoryChildUiModel>(
    layoutInflater,
    parent,
    layoutRes
)
