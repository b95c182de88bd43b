/*
 * Callbacks from TwoRecBannerView: image taps pass the tile's CTA, and button taps pass an action
 * and a link.
 */
package com.daltara.nisnass.ui.views.tworecbanner

interface TwoRecBannerListener {
    fun onRecommendationClicked(cta: String)
    fun onCtaButtonClicked(action: String, appNavigationLink: String)
}
