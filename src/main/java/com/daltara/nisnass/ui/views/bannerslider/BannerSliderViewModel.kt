package com.daltara.nisnass.ui.views.bannerslider

/**
 * Holds a banner's image source for loading and its action string, reported on tap.
 */
data class BannerSliderViewModel(
    val image: String,
    val action: String
)
