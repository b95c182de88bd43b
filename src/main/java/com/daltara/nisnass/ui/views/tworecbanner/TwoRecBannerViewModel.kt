/*
 * Carries what TwoRecBannerView.setData reads: the heading label and, for each side, the image
 * URL, CTA, headline and CTA buttons. Every field defaults to empty, and an empty button list
 * makes the view hide that side's button row.
 */
package com.daltara.nisnass.ui.views.tworecbanner

import com.daltara.nisnass.component.componentfragment.models.ui.CtaButtonUIModel
import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel

data class TwoRecBannerViewModel(
    var label :String="",
    var leftImageUrl: String = "",
    var leftCTA: String = "",
    var leftHeadline: String = "",
    var leftCtaButtons : ArrayList<CtaButtonUIModel>  = ArrayList(),

    var rightImageUrl: String = "",
    var rightCTA: String = "",
    var rightHeadline: String = "",
    var rightCtaButtons: ArrayList<CtaButtonUIModel>  = ArrayList(),

    var analyticsContentModel: AnalyticsContentModel = AnalyticsContentModel()
)
