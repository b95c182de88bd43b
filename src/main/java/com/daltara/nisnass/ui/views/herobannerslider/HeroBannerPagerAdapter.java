/*
 * Supplies hero banner pages to a ViewPager, building one item view per banner model and using
 * that view as the page key. Every page gets one shared width, computed once from the screen width
 * and the first banner's ratio. Clicks go from each item view back through this adapter to the
 * selection listener and, once bindListeners has set both a tracker and a promotion listener, also
 * become promotion click events.
 */
package com.daltara.nisnass.ui.views.herobannerslider;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics2.AnalyticsLogger;

import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter used by the ViewPager to add {@link com.daltara.nisnass.ui.views.herobannerslider.HeroBannerItemView}
 */
public class HeroBannerPagerAdapter extends PagerAdapter implements HeroBannerItemView.Callback {

    private List<HeroBannerItemModel> banners;
    private HeroBannerSelectionListener selectionListener;
    private OnIndexSelectedListener pageLifecycleTracker;
    private AnalyticsLogger promotionTracker;
    private HeroBannerListener promotionListener;
    /**
     * Read by page index in instantiateItem, so when non-empty it must hold at least as many
     * entries as banners.
     */
    private ArrayList<PromotionEventItemModel> promotionItems;

    /**
     * Stays WRAP_CONTENT when there are no banners; otherwise the constructor replaces it.
     */
    private int bannerWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public HeroBannerPagerAdapter(List<HeroBannerItemModel> banners,
                                  HeroBannerSelectionListener selectionListener,
                                  OnIndexSelectedListener pageLifecycleTracker,
                                  ArrayList<PromotionEventItemModel> promotionItems) {
        this.banners = banners;
        this.selectionListener = selectionListener;
        this.pageLifecycleTracker = pageLifecycleTracker;
        this.promotionItems = promotionItems;

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        if (!CollectionUtils.isEmpty(banners)) {
            // Example: a 1080 px wide screen and a first-banner ratio of 0.5 give 540 px, used for
            // every page whatever the later banners' ratios are.
            bannerWidth = (int) (screenWidth * banners.get(0).getRatio());
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HeroBannerItemView itemView = new HeroBannerItemView(container.getContext());
        itemView.bind(banners.get(position), bannerWidth, position);
        if (!CollectionUtils.isEmpty(promotionItems)) {
            itemView.setPromotionEventItemModel(promotionItems.get(position));
        }

        itemView.setCallback(this);
        itemView.setTag(position);
        container.addView(itemView);

        // Impressions fire whenever a page is instantiated, which can happen before it is on
        // screen and again each time it is recreated.
        if (promotionTracker != null && promotionListener != null && !CollectionUtils.isEmpty(promotionItems)) {
            promotionListener.onPromotionShown(promotionItems.get(position));
        }

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Reports the index of the page being removed to the tracker.
        pageLifecycleTracker.onIndexSelected(position);
    }

    @Override
    public void onItemClicked(String id, String value, PromotionEventItemModel promotionEventItemModel) {
        if (selectionListener != null) {
            selectionListener.onBannerSelected(id, value);
        }

        if (promotionTracker != null && promotionListener != null && promotionEventItemModel != null) {
            promotionListener.onPromotionClicked(promotionEventItemModel);
        }
    }

    @Override
    public void onPaused(int position, int seek) {
        // Stores the seek on the shared model object, which instantiateItem passes to bind when
        // this page is rebuilt.
        banners.get(position).setVideoSeek(seek);
    }

    /**
     * Promotion events are forwarded only once both arguments are non-null; until then clicks
     * still reach the selection listener.
     */
    public void bindListeners(AnalyticsLogger promotionTracker, HeroBannerListener promotionListener) {
        this.promotionTracker = promotionTracker;
        this.promotionListener = promotionListener;
    }
}
