/*
 * Gives every list item that is not a ProductTileView side gaps of spacing and a bottom gap of
 * twice that. Product tiles keep the default offsets.
 */
package com.daltara.nisnass.plp.producttile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProductTileSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        if (view !is ProductTileView) {
            // With spacing 8, the offsets are left 8, top 0, right 8 and bottom 16.
            outRect.set(spacing, 0, spacing, spacing * 2)
        }
    }
}
