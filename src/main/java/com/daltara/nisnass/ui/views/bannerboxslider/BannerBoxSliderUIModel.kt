package com.daltara.nisnass.ui.views.bannerboxslider

/**
 * A banner box slider: its first slide is one banner with a title and a call to action,
 * each following slide shows two banners side by side.
 */
class BannerBoxSliderUIModel {
    var title: String = ""
    var items: ArrayList<BannerBoxSliderItemUIModel> = ArrayList()
}

/** A slide of two banners: [imageUrl] / [link] and [nextImageUrl] / [nextLink]. */
open class BannerBoxSliderItemUIModel {
    var imageUrl: String = ""
    var link: String = ""
    var nextImageUrl: String = ""
    var nextLink: String = ""
}

/** The first slide: one banner with its headline and call to action text. */
class BannerSliderItemUIModel : BannerBoxSliderItemUIModel() {
    var title: String = ""
    var ctaButton: String = ""
}
