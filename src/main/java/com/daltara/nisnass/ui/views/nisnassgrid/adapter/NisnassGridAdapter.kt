/*
 * Adapts grid item models into view holders, picking a holder type per item and logging promotion
 * events. Each model gets a view type from NisnassGridItemTypeResolver, and onCreateViewHolder
 * builds the matching holder. It can also force the holder's width, and it attaches one shared
 * click listener. Clicks and every bind pass the item position to trackPromotionItem, which logs
 * the event model at that same index, so eventItemModels must be in the same order as the grid
 * items.
 */
package com.daltara.nisnass.ui.views.nisnassgrid.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalImpressionEvent
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemListener
import com.daltara.nisnass.ui.views.nisnassgrid.NisnassGridItemViewModel
import com.daltara.nisnass.core.util.CollectionUtils

class NisnassGridAdapter(
        context: Context,
        viewModels: List<NisnassGridItemViewModel>, private val isCompact: Boolean,
        private val matchItemWidth: Boolean,
        private val onItemClickedListener: NisnassGridItemListener,
        private val itemWidth: Int,
        private val promotionTracker: AnalyticsLogger?,
        private val analyticsContent: AnalyticsContentModel?,
        private val calculateItemHeightWithRatio: (ratio: Float) -> Int
) : BaseAdapter<NisnassGridItemViewModel, BaseGridItemViewHolder>(context, viewModels) {

    /**
     * One instance is shared by every holder; both callbacks first forward to the outer listener
     * and then log the promotion for the tapped position.
     */
    private val itemClickListener = object : NisnassGridItemClickListener {
        override fun onItemClicked(position: Int, viewModel: NisnassGridItemViewModel) {
            onItemClickedListener.onItemClicked(viewModel)
            trackPromotionItem(position)
        }

        override fun onActionClicked(position: Int, action: String, appNavigationLink: String) {
            onItemClickedListener.onLinkClicked(action, appNavigationLink)
            trackPromotionItem(position)
        }

    }

    /**
     * Logs only when tracker and content are both non-null and position indexes into
     * eventItemModels; for example, with 3 event models, position 3 is skipped silently instead of
     * throwing.
     */
    private fun trackPromotionItem(position: Int) {
        promotionTracker?.let { tracker ->
            analyticsContent?.let { content ->
                if (CollectionUtils.isNotEmpty(content.eventItemModels) &&
                        position >= 0 && position < content.eventItemModels.size) {
                    tracker.logPromotionalImpressionEvent(
                            content.eventItemModels.get(position),
                            content)
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return NisnassGridItemTypeResolver.getViewType(items[position], isCompact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGridItemViewHolder {
        val holder = when (viewType) {
            // Lottie, video and row-style image types get dedicated holders, while the
            // column-style type and any other value fall through to NisnassGridItemView. The two
            // flags go in the same order as the video holder's hideWhenEmpty and subViewExpanded.
            NisnassGridItemTypeResolver.LOTTIE ->
                NisnassLottieItemViewHolder(
                        layoutInflater,
                        parent,
                        calculateItemHeightWithRatio,
                        this.hasActionLinks(),
                        this.hasUnwatchedItems())
            NisnassGridItemTypeResolver.VIDEO ->
                NisnassVideoItemViewHolder(
                    layoutInflater,
                    parent,
                    calculateItemHeightWithRatio,
                    this.hasActionLinks(),
                    this.hasUnwatchedItems())
            NisnassGridItemTypeResolver.IMAGE_ITEM_ROW_STYLE ->
                NisnassImageItemViewHolder(
                    layoutInflater,
                    parent,
                    calculateItemHeightWithRatio,
                    this.hasActionLinks(),
                    this.hasUnwatchedItems())

            else -> NisnassGridItemView(layoutInflater, parent)
        }
        // Overrides the inflated layout's width with itemWidth, in pixels.
        if (matchItemWidth) {
            holder.itemView.updateLayoutParams {
                this.width = this@NisnassGridAdapter.itemWidth
            }
        }
        holder.clickListener = itemClickListener
        return holder
    }

    override fun onBindViewHolder(holder: BaseGridItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Logs an impression on every bind, so an item that is scrolled back into view is logged
        // again.
        trackPromotionItem(position)
    }


    /**
     * Computed from the constructor's list on first use and then cached; true if any model has
     * non-empty subText.
     */
    private val actionLinksLazy:Lazy<Boolean> = lazy {
        viewModels.any { it.subText.isNotEmpty() }
    }

    /**
     * True when some model has CTA button text and some model, not necessarily the same one, has
     * hideLinkOnMobile false.
     */
    private val unwatchedLazy:Lazy<Boolean> = lazy {
        viewModels.firstOrNull { it.ctaButtonUIModel.buttonText.isNotEmpty() }!=null &&
                viewModels.any { !it.hideLinkOnMobile}
    }

    private fun hasUnwatchedItems(): Boolean {
        return unwatchedLazy.value!!
    }

    private fun hasActionLinks(): Boolean {
        return actionLinksLazy.value!!
    }
}
