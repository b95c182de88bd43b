/*
 * Screen contract the deep link presenter drives. Each method opens one destination: home, a
 * parsed link target, a brand, product, listing or shop model, or an action string.
 */
package com.daltara.nisnass.deeplink.navigator

import app.deeplink.data.ParsedDeepLink
import com.daltara.nisnass.brands.models.ui.BrandsUIModel
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.shop.models.ui.ShopUIModel

interface DeeplinkNavigatorView : BaseView {
    fun showHome()
    fun showDeeplinkTarget(parsedDeepLink: ParsedDeepLink)
    fun showBrands(brandsUiModel: BrandsUIModel)
    fun showPdp(pdpUIModel: PdpUIModel)
    fun showPlp(plpUIModel: PlpUiModel)
    fun showShop(shopUIModel: ShopUIModel)
    fun showAction(action: String)
    fun showShopAction(action: String)
}
