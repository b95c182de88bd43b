package com.daltara.nisnass.plp.producttile

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels around each tile of a grid, so neighbouring tiles are twice that apart.
 */
class ProductTileDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes spacing: Int) : this(context.resources.getDimensionPixelSize(spacing))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
