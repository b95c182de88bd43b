/*
 * Handles swipe gestures on cart rows. Rows cannot be dragged, only swiped toward either side.
 * While a row moves, its background turns red with the remove label or green with the wish-list
 * label, depending on direction. Only CartItemViewHolder rows are drawn, selected and reported,
 * and other holders get no drawing here. The default helpers are given layoutRoot rather than the
 * whole item view, so they do not move frameLayoutSwipeContainer while its colour changes. A
 * finished swipe goes to CartSwipeListener with the row's adapter position.
 */
package com.daltara.nisnass.cart

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.daltara.nisnass.R
import com.daltara.nisnass.cart.adapter.CartItemViewHolder

/**
 * Drag flags are 0, so rows cannot be reordered; the swipe flags START and END follow the layout
 * direction.
 */
class CartSwipeCallback(
    context: Context,
    private val cartSwipeListener: CartSwipeListener,
    private val reverseSwipe: Boolean
) :
    ItemTouchHelper.SimpleCallback(
        0,
        (ItemTouchHelper.START or ItemTouchHelper.END)
    ) {
    /**
     * Colours are resolved once at construction and reused on every draw frame.
     */
    private val greenColor = ContextCompat.getColor(context, R.color.greenish_teal)
    private val redColor = ContextCompat.getColor(context, R.color.pale_red)

    interface CartSwipeListener {
        fun onSwipeStart(position: Int)
        fun onSwipeEnd(position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        movableViewHolder: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    /**
     * Labels use INVISIBLE rather than GONE, which keeps each label's space so toggling them does
     * not shift the layout.
     */
    private fun showRedState(cartItemViewHolder: CartItemViewHolder) {
        cartItemViewHolder.frameLayoutSwipeContainer.setBackgroundColor(
            redColor
        )
        cartItemViewHolder.textViewWishList.visibility = View.INVISIBLE
        cartItemViewHolder.textViewRemove.visibility = View.VISIBLE
    }

    private fun showGreenState(cartItemViewHolder: CartItemViewHolder) {
        cartItemViewHolder.frameLayoutSwipeContainer.setBackgroundColor(
            greenColor
        )
        cartItemViewHolder.textViewWishList.visibility = View.VISIBLE
        cartItemViewHolder.textViewRemove.visibility = View.INVISIBLE
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (viewHolder) {
            is CartItemViewHolder -> {
                getDefaultUIUtil().onDraw(
                    c, recyclerView,
                    viewHolder.layoutRoot,
                    dX, dY, actionState, isCurrentlyActive
                )

                // With reverseSwipe the red and green sides are mirrored
                if (!reverseSwipe && dX < 0) {
                    showRedState(viewHolder)
                } else if (!reverseSwipe && dX > 0) {
                    showGreenState(viewHolder)
                } else if (reverseSwipe && dX > 0) {
                    showRedState(viewHolder)
                } else if (reverseSwipe && dX < 0) {
                    showGreenState(viewHolder)
                }
            }
        }

    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (viewHolder) {
            is CartItemViewHolder -> {
                getDefaultUIUtil().onDrawOver(
                    c, recyclerView,
                    viewHolder.layoutRoot,
                    dX, dY, actionState, isCurrentlyActive
                )
            }
        }


    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (viewHolder) {
            is CartItemViewHolder -> {
                // Passes layoutRoot so the selected-state handling applies to the same view that
                // onChildDraw moves.
                getDefaultUIUtil().onSelected(viewHolder.layoutRoot)
            }
        }

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (viewHolder) {
            is CartItemViewHolder -> {
                // A direction that is neither START nor END is not reported.
                if (direction == ItemTouchHelper.START) {
                    cartSwipeListener.onSwipeStart(viewHolder.adapterPosition)
                } else if (direction == ItemTouchHelper.END) {
                    cartSwipeListener.onSwipeEnd(viewHolder.adapterPosition)
                }
            }
        }
    }
}
