/*
 * Callback contract for reporting promotion clicks and impressions, each carrying that banner's
 * promotion event model.
 */
package com.daltara.nisnass.ui.views.herobannerslider;

import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel;

public interface HeroBannerListener {

    void onPromotionClicked(PromotionEventItemModel promotionEventItemModel);

    void onPromotionShown(PromotionEventItemModel promotionEventItemModel);
}
