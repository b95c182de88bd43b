/*
 * Adapts an item-click function into the header callback: invoke forwards the clicked item to the
 * header's callback and does nothing while that callback is null.
 */
package com.daltara.nisnass.pdp.pdpviews.descriptionheader

import com.daltara.nisnass.ui.views.titleanddescriptionview.TitleAndDescriptionUIModel

class DescriptionItemClickListener
internal constructor(
    private val model: TitleAndDescriptionUIModel, private val descriptionHeader: DescriptionHeaderNewDesign,
    private val uiModels: List<TitleAndDescriptionUIModel>
) : Function1<TitleAndDescriptionUIModel, Unit> {

    override fun invoke(item: TitleAndDescriptionUIModel) {
        descriptionHeader.callback?.onItemClicked(item)
    }
}
