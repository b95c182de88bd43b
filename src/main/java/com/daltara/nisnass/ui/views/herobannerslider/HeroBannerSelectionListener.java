/*
 * Callback that receives a selected banner's two string fields.
 */
package com.daltara.nisnass.ui.views.herobannerslider;

public interface HeroBannerSelectionListener {
    void onBannerSelected(String type, String value);
}
