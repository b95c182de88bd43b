/*
 * Supplies banner holders that all share one click callback. On every bind it logs a promotional
 * impression for the matching entry in analyticsContentModel.eventItemModels. Banner positions
 * index straight into that list, so whenever it is non-empty it must be at least as long as the
 * banner list.
 */
package com.daltara.nisnass.ui.views.bannerslider

import android.content.Context
import android.view.ViewGroup
import com.daltara.nisnass.core.util.CollectionUtils
import app.analytics2.AnalyticsLogger
import app.analytics2.logPromotionalImpressionEvent
import com.daltara.nisnass.core.base.BaseAdapter
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel

class BannerSliderAdapter: BaseAdapter<BannerSliderViewModel, BannerSliderHorizontalViewHolder> {


    private val onItemClicked: (String) -> Unit
    private val analyticsLogger: AnalyticsLogger;
    private val analyticsContentModel: AnalyticsContentModel;


    override fun onBindViewHolder(holder: BannerSliderHorizontalViewHolder, position: Int) {
        // Marks the item view as having transient state, which RecyclerView takes into account
        // before recycling it.
        holder.itemView.setHasTransientState(true)
        super.onBindViewHolder(holder, position)
        // Logs a promotion impression for the banner at this position
        if (!CollectionUtils.isEmpty(analyticsContentModel.eventItemModels)) {
            // The impression is logged on each bind, so a banner scrolled back into view is logged
            // again.
            val promotion = analyticsContentModel.eventItemModels[position]
            analyticsLogger.logPromotionalImpressionEvent(
                promotion,
                analyticsContentModel
            )
        }
    }

    constructor(context: Context, listObjects: List<BannerSliderViewModel>, firebaseEventsManager: AnalyticsLogger, analyticsContentModel: AnalyticsContentModel,
                onItemClickedFunc: (String) -> Unit): super(context, listObjects) {
        this.onItemClicked = onItemClickedFunc
        this.analyticsLogger= firebaseEventsManager
        this.analyticsContentModel = analyticsContentModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerSliderHorizontalViewHolder {
        return BannerSliderHorizontalViewHolder(layoutInflater, parent, onItemClicked)
    }
}
