/*
 * Feeds BoxSliderItem rows to BoxSliderItemViewHolder views through BaseAdapter and adds
 * promotional analytics on top. Each holder gets the adapter's own click listener, which passes
 * the link and index on to the listener given at construction and then logs a promotional click;
 * each bind logs a promotional impression. Logging happens only after setAnalytics has supplied a
 * logger and content with a non-empty event item list. The adapter position picks the event item,
 * so that list is read in the same order as the slider items.
 */
package com.daltara.nisnass.ui.views.boxslider;

import android.content.Context;
import android.view.ViewGroup;

import app.analytics2.AnalyticsLogger;
import app.analytics2.PromotionalEventsKt;

import com.daltara.nisnass.core.base.BaseAdapter;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel;
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel;

import java.util.List;

public class BoxSliderAdapter extends BaseAdapter<BoxSliderItem, BoxSliderItemViewHolder> {

    private OnBoxItemClickListener clickListener;
    /**
     * Reads tracker and analyticsContent when a click happens, not when the holder is created, so
     * analytics set later still apply to existing holders.
     */
    private OnBoxItemClickListener innerClickListener = new OnBoxItemClickListener() {
        @Override
        public void onItemClick(String link, int index) {
            if (clickListener != null) {
                clickListener.onItemClick(link, index);
            }

            if (tracker != null && analyticsContent != null && !CollectionUtils.isEmpty(analyticsContent.getEventItemModels())) {
                PromotionalEventsKt.logPromotionalClickEvent(tracker, (PromotionEventItemModel) analyticsContent.getEventItemModels().get(index), analyticsContent);
            }
        }
    };

    private AnalyticsLogger tracker;
    private AnalyticsContentModel analyticsContent;

    public BoxSliderAdapter(Context context, List<BoxSliderItem> list, OnBoxItemClickListener clickListener) {
        super(context, list);
        this.clickListener = clickListener;
    }

    @Override
    public BoxSliderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoxSliderItemViewHolder(layoutInflater, parent, innerClickListener);
    }

    @Override
    public void onBindViewHolder(BoxSliderItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (tracker != null && analyticsContent != null && !CollectionUtils.isEmpty(analyticsContent.getEventItemModels())) {
            PromotionalEventsKt.logPromotionalImpressionEvent(tracker, (PromotionEventItemModel) analyticsContent.getEventItemModels().get(position), analyticsContent);
        }
    }

    public void setAnalytics(AnalyticsLogger tracker, AnalyticsContentModel analyticsContent) {
        this.tracker = tracker;
        this.analyticsContent = analyticsContent;
    }
}
