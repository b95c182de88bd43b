/*
 * Turns a URL tap into a refund-policy event: invoke hands the URL to the header's callback and
 * drops it while no callback is set.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel

class DescriptionUrlClickListener
internal constructor(
    private val model: TitleAndDescriptionUIModel, private val descriptionHeader: DescriptionHeaderNewDesign,
    private val uiModels: List<TitleAndDescriptionUIModel>
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        descriptionHeader.callback?.onRefundPolicyClicked(url)
    }
}
