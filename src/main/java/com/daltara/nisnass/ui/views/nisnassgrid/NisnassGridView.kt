/*
 * Shows a titled set of tiles, either as a horizontal strip or as a vertical grid, with an
 * optional countdown timer above or below it. bind turns dp inputs into pixel margins and item
 * spacing and configures the chosen timer view. It then installs a NisnassGridAdapter, a layout
 * manager and a spacing decoration on the RecyclerView. Tile and item widths are computed from the
 * system display width minus margins and gaps. Clicks from the adapter pass through
 * GridActionRelay to the optional callback, and when the timer finishes the whole grid layout is
 * hidden.
 */
package com.daltara.nisnass.ui.views.nisnassgrid

import app.analytics2.AnalyticsLogger
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltara.android.common.ui.typography.ResourceUtils
import com.daltara.android.common.ui.typography.binding.ViewBinder
import com.daltara.android.common.ui.typography.visibility.CircleIndicatorHelper
import com.daltara.android.common.ui.typography.visibility.ViewUtils
import com.daltara.nisnass.R
import com.daltara.nisnass.component.componentfragment.models.ui.TimerModel
import com.daltara.nisnass.plp.producttile.ProductTileDecoration
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.NisnassTextView
import com.daltara.nisnass.ui.views.countdowntimer.CountDownTimerListener
import com.daltara.nisnass.ui.views.countdowntimer.CountdownTimerView
import com.daltara.nisnass.ui.views.nisnassgrid.adapter.NisnassGridAdapter

internal class NisnassGridView : RelativeLayout, CountDownTimerListener {

    private val layoutRoot: RelativeLayout by ViewBinder.bindView(this, R.id.nisnassGridViewLayoutRoot)
    private val recyclerView: RecyclerView by ViewBinder.bindView(this, R.id.nisnassGridViewRecyclerView)
    private val titleTextView: NisnassTextView by ViewBinder.bindView(this, R.id.nisnassGridViewHeadingTextView)
    private val countdownTimerViewTop: CountdownTimerView by ViewBinder.bindView(this, R.id.nisnassGridViewCountdownTimerTop)
    private val countdownTimerViewBottom: CountdownTimerView by ViewBinder.bindView(this, R.id.nisnassGridViewCountdownTimerBottom)
    /**
     * Created once per view, so the adapter gets a relay that reads callback on each click;
     * callback can therefore be set or replaced after bind.
     */
    private val itemListener = GridActionRelay(this)

    /**
     * When null, item and link clicks are dropped.
     */
    var callback: GridViewCallback? = null


    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_nisnass_grid_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_nisnass_grid_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_nisnass_grid_view, this)
    }

    /**
     * When itemViewModels is empty the list is left untouched, but the title and timer are still
     * applied. numberOfColumns may be fractional; zero or less means no column count was given.
     */
    fun bind(
        title: String,
        itemViewModels: List<NisnassGridItemViewModel>,
        firebaseEventsManager: AnalyticsLogger,
        analyticsContentModel: AnalyticsContentModel,
        numberOfColumns: Float,
        itemSpaceInDpInput: Int,
        marginStartInDp: Int,
        isHorizontal: Boolean,
        timerModel: TimerModel?
    ) {

        titleTextView.setTextOrVisibility(title)

        val hasSpecifiedColumns = numberOfColumns > 0

        val marginStartInPixel = ResourceUtils.dpToPx(context, marginStartInDp).toInt()
        // An explicit spacing above zero wins; otherwise the default dimen depends on whether
        // columns were given. For example, itemSpaceInDpInput 0 with numberOfColumns 2 uses
        // nisnass_grid_view_default_space.
        val itemSpaceInPixel = when {
            itemSpaceInDpInput > 0 -> {
                ResourceUtils.dpToPx(context, itemSpaceInDpInput)
            }
            hasSpecifiedColumns -> {
                context.resources.getDimension(R.dimen.nisnass_grid_view_default_space)
            }
            else -> {
                context.resources.getDimension(R.dimen.nisnass_grid_view_item_space)
            }
        }

        // Half the gap is kept as spacing: the timer margin doubles it back to the full gap, while
        // the width calculations and decorations use the half value.
        val spacing = (itemSpaceInPixel / 2.0f)

        if (timerModel != null) {
            val tempSpacing = (spacing * 2).toInt()
            // Only the top or the bottom timer view is configured, chosen by isOnTop. Its margin
            // toward the grid equals the full item gap, and its start and end margins match the
            // list's side padding.
            val countdownTimerView = if (timerModel.isOnTop) with(countdownTimerViewTop) {
                CircleIndicatorHelper.setMarginBottom(this, tempSpacing)
                this
            } else with(countdownTimerViewBottom) {
                CircleIndicatorHelper.setMarginTop(this, tempSpacing)
                this
            }
            ViewUtils.setMarginStart(countdownTimerView, marginStartInPixel)
            ViewUtils.setMarginEnd(countdownTimerView, marginStartInPixel)

            // Registering this view as listener lets onTimerFinished hide the grid once the
            // countdown ends.
            countdownTimerView.countDownTimerListener = this
            countdownTimerView.setData(timerModel)
            ViewUtils.visibleIf(countdownTimerView, !timerModel.isHidden)
        }

        if (itemViewModels.isNotEmpty()) {

            // Tile width counts 1.5 times the side margin. For example, a 1080 px screen, 16 px
            // margin, 8 px spacing and 2 columns give (1080 - 48 - 8) / 2 = 512 px.
            val tileSize = computeTileWidth(marginStartInPixel, spacing, numberOfColumns)

            // The side margin is applied as start and end padding; with clipToPadding turned off
            // below, items scroll into that padding instead of being cut at it.
            recyclerView.setPaddingRelative(
                marginStartInPixel,
                recyclerView.paddingTop,
                marginStartInPixel,
                recyclerView.paddingBottom
            )

            recyclerView.clipToPadding = false


            recyclerView.isNestedScrollingEnabled = false
            // The adapter receives the precomputed tile width and a lambda for items whose width
            // is given relative to one column; the lambda captures this bind's margin, spacing and
            // column count.
            recyclerView.adapter = NisnassGridAdapter(context, itemViewModels, hasSpecifiedColumns,isHorizontal, itemListener, tileSize, firebaseEventsManager, analyticsContentModel) {
                computeItemWidth(it, marginStartInPixel, spacing, numberOfColumns)
            }
            if (isHorizontal) {
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
                // The horizontal spacing decoration is added only for two or more items, and it is
                // given the item count.
                if(itemViewModels.size >= 2){
                    val decoration = GridSpacingDecoration(spacing.toInt(),itemViewModels.size)
                    recyclerView.addItemDecoration(decoration)
                }
            } else {
                // Unspecified columns fall back to 2, and a fractional count is truncated, so 2.5
                // becomes 2 spans.
                val spanCount = if (hasSpecifiedColumns) numberOfColumns.toInt() else 2
                recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                recyclerView.addItemDecoration(ProductTileDecoration(spacing.toInt()))
            }
        }
    }

    /**
     * Sets the root layout gone, which removes the title, the timers and the list from the layout.
     */
    override fun onTimerFinished() {
        ViewUtils.gone(layoutRoot)
    }

    /**
     * Uses the system display width, not this view's measured width. For example, 1080 px with a
     * 16 px margin, 8 px spacing and 2 items gives 1080 - 32 - 8 = 1040 px.
     */
    private fun availableWidth(margin: Float, itemSpace: Float, itemsInLine: Float): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        val width = displayMetrics.widthPixels - (2 * margin)
        val screenWidth = width - (itemSpace * (itemsInLine - 1))
        return screenWidth
    }

    /**
     * Compute the pixel width for [width], given relative to one column of the available screen width
     */
    private fun computeItemWidth(
        width: Float,
        margin: Int,
        itemSpace: Float,
        itemsInLine: Float
    ): Int {
        // Continuing that example, a relative width of 1.5 gives 1040 / 2 * 1.5 = 780 px; toInt
        // truncates the product toward zero.
        return ((availableWidth(
            margin.toFloat(),
            itemSpace,
            itemsInLine
        ) / itemsInLine).times(width)).toInt()
    }

    private fun computeTileWidth(
        marginDp: Int,
        itemSpacingDp: Float,
        columnCount: Float
    ): Int {
        // Enlarging the margin by half makes tiles slightly narrower than computeItemWidth with a
        // factor of 1: in the same example, 512 px against 520 px.
        val combinedMarginDp = marginDp * 1.5f
        val availableWidth = availableWidth(combinedMarginDp, itemSpacingDp, columnCount)
        val tileSize = (availableWidth / columnCount).toInt()
        return tileSize
    }

    /**
     * Implemented by the host to receive clicks; onLinkClick gets the action first and the
     * navigation link second.
     */
    interface GridViewCallback {
        fun onItemClick(viewModel: NisnassGridItemViewModel)
        fun onLinkClick(actionType: String, routeLink: String)
    }

    /**
     * Adapts NisnassGridItemListener events to GridViewCallback and passes the arguments through
     * unchanged.
     */
    private class GridActionRelay(private val gridView: NisnassGridView) : NisnassGridItemListener {
        override fun onItemClicked(model: NisnassGridItemViewModel) {
            gridView.callback?.onItemClick(model)
        }

        override fun onLinkClicked(action: String, appNavigationLink: String) {
            gridView.callback?.onLinkClick(action, appNavigationLink)
        }
    }
}
