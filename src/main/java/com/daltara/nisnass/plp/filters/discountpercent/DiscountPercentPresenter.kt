/*
 * Forwards both loading and selection to the view as ViewAction objects passed to runOnView,
 * instead of calling the view directly. It holds no state beyond the values captured in those
 * actions.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

class DiscountPercentPresenter : BasePresenter<DiscountPercentView>() {

    fun showItems(list: ArrayList<DiscountPercentValueUiModel>?) {
        runOnView(SetItemsAction(list))
    }

    fun selectItem(selectedItem: DiscountPercentValueUiModel, selected: Boolean) {
        runOnView(SelectItemAction(selectedItem, selected))
    }

    private class SetItemsAction(private val items: ArrayList<DiscountPercentValueUiModel>?) :
        ViewAction<DiscountPercentView> {
        override fun perform(view: DiscountPercentView) {
            // A null list, such as from missing fragment arguments, leaves the view without a
            // list.
            items?.let {
                view.showItems(it)
            }
        }

    }

    private class SelectItemAction(
        private val selectedItem: DiscountPercentValueUiModel,
        private val selected: Boolean
    ) :
        ViewAction<DiscountPercentView> {
        override fun perform(view: DiscountPercentView) {
            view.onItemSelected(selectedItem, selected)
        }
    }
}
