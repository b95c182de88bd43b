/*
 * Holds the display data for one grid item as a mutable data class; every property has a default,
 * so an instance can be built empty and filled field by field.
 */
package com.daltara.nisnass.ui.views.nisnassgrid

import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.component.componentfragment.models.ui.LottieModel

/**
 * Equality and hashCode cover every constructor property, including the mutable ones, so changing
 * a field changes both; each instance gets its own empty ctaButtons list.
 */
data class NisnassGridItemViewModel(
    var imageUrl: String = "",
    var categoryUrl: String = "",
    var videoUrl: String = "",
    var autoPlayVideo: Boolean = true,
    var headline: String = "",
    var ctaButton: String = "",
    var aspectRatio: Float = 0f,
    var videoRatio: Float = 0f,
    var appNavigationLink: String = "",
    var ctaButtonUIModel: CtaButtonUIModel = CtaButtonUIModel(),
    var ctaButtons: ArrayList<CtaButtonUIModel> = arrayListOf(),
    var shouldShowControllers: Boolean = false,
    var footerText: String = "",
    var text: String = "",
    var textColor: String = "",
    var subText: String = "",
    var subTextColor: String = "",
    var dropShadow: String = "",
    var lottie: LottieModel? = null,
    var videoMuted: Boolean = false,
    var hideLinkOnMobile: Boolean = false,
    var bannerOverlayTextSize: Float = 0f,
    var columnCount: Float = 0f
)
