/*
 * Base holder for product grid rows, giving subclasses the bound item under the name model.
 */
package com.daltara.nisnass.plp.producttile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.daltara.nisnass.core.base.BaseViewHolder
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel

/**
 * A row of a listing's product grid.
 */
abstract class ProductTileBaseViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int
) : BaseViewHolder<ProductTileModel>(layoutInflater, parent, layoutRes) {

    /**
     * Reads the holder's listObject on each access, so it reflects the latest bind.
     */
    protected val model: ProductTileModel
        get() = listObject
}
