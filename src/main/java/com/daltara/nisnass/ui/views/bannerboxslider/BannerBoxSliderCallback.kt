/*
 * Lets the banner box slider's host receive the link of a tapped banner.
 */
package com.daltara.nisnass.ui.views.bannerboxslider

interface BannerBoxSliderCallback {
    fun onBannerClick(link: String?)
}
