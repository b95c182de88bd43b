/*
 * Handles the swipe gesture on card rows. Only each row's constraintLayoutRoot is moved through
 * the default UI util, while frameLayoutSwipeContainer behind it stays in place. onChildDraw
 * colours that container and shows the remove label. clearView resets both when the gesture ends,
 * and onSwiped passes the row's adapter position to the listener. Dragging is disabled by the zero
 * drag flags and by onMove returning false. Each callback casts the holder to
 * CreditCardViewHolder.
 */
package com.daltara.nisnass.account.creditcard

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.daltara.nisnass.R

// Cards are removed by swiping towards the start edge
class CreditCardSwipeCallback(context: Context, private val creditCardSwipeListener: CreditCardSwipeListener) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    private val swipeBackgroundColor: Int = ContextCompat.getColor(context, R.color.pale_red)

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Moving the inner layout instead of itemView slides only the foreground, which exposes
        // the container beneath it.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, (viewHolder as CreditCardViewHolder).constraintLayoutRoot, dX, dY, actionState, isCurrentlyActive)

        // The background and label appear only while dX is negative. Once shown, they stay until
        // clearView resets them.
        if (dX < 0) {
            viewHolder.frameLayoutSwipeContainer.setBackgroundColor(swipeBackgroundColor)
            viewHolder.textViewRemove.visibility = View.VISIBLE
        }
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, (viewHolder as CreditCardViewHolder).constraintLayoutRoot, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected((viewHolder as CreditCardViewHolder).constraintLayoutRoot)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView((viewHolder as CreditCardViewHolder).constraintLayoutRoot)
        // Clears the red background so a recycled holder does not show it for another card.
        viewHolder.frameLayoutSwipeContainer.background = null
        viewHolder.textViewRemove.visibility = View.INVISIBLE
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (direction == ItemTouchHelper.START) {
            // The listener gets only a position, and the fragment looks up the matching card in
            // its own list.
            creditCardSwipeListener.onCardRemoveRequested(viewHolder.adapterPosition)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    interface CreditCardSwipeListener {
        fun onCardRemoveRequested(position: Int)
    }
}
