/*
 * Shop screen view, which shows a shop, optionally with tabs and a tab model, and reports the name
 * of the selected tab.
 */
package com.daltara.nisnass.shop

import com.daltara.nisnass.component.componentfragment.ComponentView
import com.daltara.nisnass.shop.models.ui.ShopUIModel
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel

interface ShopFragmentView : ComponentView {

    fun showShop(shopUIModel: ShopUIModel)

    fun showShopWithTab(shopUIModel: ShopUIModel?, hasTabs: Boolean, tabUIModel: NisnassTabUIModel?)

    fun getSelectedTabName(): String
}
