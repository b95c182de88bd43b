/*
 * Sets horizontal gaps between RecyclerView grid items, keeping outer edges flush: each child's
 * layout position picks its left and right offsets, while top and bottom are left untouched.
 */
package com.daltara.nisnass.ui.views.nisnassgrid

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val columnCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildLayoutPosition(view)

        // First item gets no left offset, last item no right offset
        when (position) {
            0 -> {
                outRect.left = 0
                outRect.right = spacing
            }

            // With columnCount 3 and spacing 8, positions 0, 1 and 2 get left/right 0/8, 8/8 and
            // 8/0; when columnCount is 1, position 0 matches the first branch instead.
            columnCount - 1 -> {
                outRect.right = 0
                outRect.left = spacing
            }

            else -> {
                outRect.right = spacing
                outRect.left = spacing
            }
        }
    }
}
