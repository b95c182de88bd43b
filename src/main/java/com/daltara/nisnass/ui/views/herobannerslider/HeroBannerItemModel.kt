/*
 * Holds the data for one hero banner slide: an image URL, video URL or Lottie model, CTA buttons,
 * size ratios and styled overlay texts whose colours are strings. HeroBannerItemView.bind picks
 * Lottie when lottieModel is non-null, else video when videoUrl is non-empty, else the image.
 */
package com.daltara.nisnass.ui.views.herobannerslider

import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.component.componentfragment.models.ui.LottieModel

data class HeroBannerItemModel(
    var imageUrl: String = "",
    var videoUrl: String = "",
    var autoPlay: Boolean = true,
    var shouldShowControllers: Boolean = false,
    var action: String = "",
    var title: String = "",
    var ratio: Float = 1f,
    var videoRatio: Float = 1f,
    var appNavigationLink: String = "",
    var ctaButtonUIModels: ArrayList<CtaButtonUIModel>? = ArrayList(),
    var lottieModel: LottieModel? = null,
    var videoSeek: Int = 0,
    val preHeaderText: String = "",
    val preHeaderColor: String = "",
    val offerHeading: String = "",
    val offerHeadingColor: String = "",
    val supportingLine: String = "",
    val supportingLineColor: String = "",
    val supportingLineBackground: String = "",
    val footerText: String = "",
    val footerTextColor: String = "",
    val dropShadow: String = ""
)
