/*
 * A SnapHelper that aligns the child nearest to an edge or centre chosen through an
 * AlignmentStrategy, and on a fling jumps snapCount positions in the fling's direction. A scroll
 * listener added on attach reports the snapped position when scrolling goes idle, but only when it
 * differs from the last one reported. The smooth scroller it creates moves at millisecondsPerInch
 * and stops on the aligned distance.
 */
package com.daltara.nisnass.ui.c

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Snaps a list's items to the [alignment] edge, moving [snapCount] items per fling at
 * [millisecondsPerInch], and tells the listener the position it settled on.
 */
class MultiSnapHelper(
    alignment: Alignment,
    private val snapCount: Int,
    private val millisecondsPerInch: Float
) : SnapHelper() {

    /**
     * Picked once, and every distance below is the child's aligned position minus the container's
     * aligned position under this strategy.
     */
    private val strategy: AlignmentStrategy = when (alignment) {
        Alignment.CENTER -> CenterAlignment()
        Alignment.START -> StartAlignment()
        Alignment.END -> EndAlignment()
    }

    /**
     * Kept only to get a context for the scroller, so before attach createScroller returns null.
     */
    private var recyclerView: RecyclerView? = null
    private var listener: OnSnapPositionChangeListener? = null
    /**
     * Zero means the layout manager's own item count is used when clamping fling targets.
     */
    private var itemCount = 0
    /**
     * Starts unset, so the first idle settle is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    fun setOnSnapPositionChangeListener(listener: OnSnapPositionChangeListener) {
        this.listener = listener
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) notifySnapPosition(recyclerView)
            }
        })
    }

    private fun notifySnapPosition(recyclerView: RecyclerView) {
        // Nothing is reported when there is no layout manager or no child to snap.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            listener?.onPositionChanged(position)
        }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        // Each axis gets a distance only if the layout manager scrolls that way, and the other
        // stays 0.
        if (layoutManager.canScrollHorizontally()) distance[0] = distanceToAlignment(targetView, helper(layoutManager))
        if (layoutManager.canScrollVertically()) distance[1] = distanceToAlignment(targetView, helper(layoutManager))
        return distance
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helper(layoutManager)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Absolute distance picks the nearest child on either side, and on a tie the earlier
            // child stays.
            val distance = Math.abs(distanceToAlignment(child, helper))
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    /**
     * A velocity of zero or below counts as backward. For example, settled on 4 with snapCount 3,
     * forward gives 7 and backward gives 1. From 1, backward gives -2, which is clamped to 0. With
     * no items the range is 0 to 0.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val position = layoutManager.getPosition(snapView)
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        val count = if (itemCount > 0) itemCount else layoutManager.itemCount
        val target = if (forward) position + snapCount else position - snapCount
        return target.coerceIn(0, Math.max(count - 1, 0))
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val context = recyclerView?.context ?: return null
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val distance = calculateDistanceToFinalSnap(layoutManager, targetView)
                // The longer of the two distances sets the decelerating duration, and a zero
                // duration leaves the action unchanged.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(distance[0]), Math.abs(distance[1])))
                if (time > 0) action.update(distance[0], distance[1], time, mDecelerateInterpolator)
            }

            /**
             * Milliseconds per pixel: for example, 100 ms per inch at 420 dpi gives about 0.24 ms
             * per pixel.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi
        }
    }

    /**
     * Positive when the child's aligned point lies past the container's, so the list must scroll
     * forward by that much.
     */
    private fun distanceToAlignment(view: View, helper: OrientationHelper): Int =
        strategy.getChildAlignedPosition(view, helper) - strategy.getContainerAlignedPosition(helper)

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
}
