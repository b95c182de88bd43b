/*
 * Adds grid spacing to RecyclerView items. Each child's adapter position gives its column, which
 * decides the right inset, and its row, which decides the top inset.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import lib.common.ktx.core.isRtl

class SpacingItemDecoration(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column is the position modulo spanCount; for example, with spanCount 3, position 4 falls
        // in column 1.
        val column = position % spanCount
        // The first and last columns swap their right inset in right-to-left layouts
        val rightSpacing = if (column == 0) {
            if (!isRtl()) spacing else 0
        } else {
            if (column == spanCount - 1) {
                if (isRtl()) spacing else 0
            } else {
                spacing
            }
        }
        val topSpacing = if (position < spanCount) 0 else spacing
        // First-row items get no top gap, while later rows get twice the spacing above them; the
        // left and bottom insets stay zero.
        outRect.set(0, topSpacing * 2, rightSpacing, 0)
    }
}
