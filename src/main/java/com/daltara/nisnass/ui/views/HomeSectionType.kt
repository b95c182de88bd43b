/*
 * Maps section-type keys to enum constants; lookup compares each constant's index string exactly
 * and falls back to NONE for any key that matches none.
 */
package com.daltara.nisnass.ui.views

enum class HomeSectionType(val index:String){
    PROMO_BANNER("promoBanner"),
    PROMO_STRIP("promoStrip"),
    PRODUCT_DISPLAY("productDisplay"),
    GRID("grid"),
    FOUR_GRID("4grid"),
    TWO_REC_BANNER("2recBanner"),
    HERO_BANNER_SLIDER("heroBannerSlider"),
    BANNER_SLIDER("bannerSlider"),
    BANNER_BOX_SLIDER("bannerBoxSlider"),
    BOX_SLIDER("boxSlider"),
    PARAGRAPH("paragraph"),
    INSTAGRAM_FEED("instagramFeeds"),
    SUBSCRIPTION_BOX("subscriptionBox"),
    CONTENTFUL_TABBAR("contentfulTabbar"),
    NONE("none");

    companion object {
        /**
         * Matching is case-sensitive, so "Grid" yields NONE; each call scans values() linearly.
         */
        fun fromIndex(index:String) = HomeSectionType.values().firstOrNull { it.index == index }?: NONE
    }
}
