/*
 * Declares what the presenter can ask the screen to do: spinners and loading, SLA and delivery
 * display, price, stock, cart, carousels and notifications. Each small action class in this
 * package wraps one or a few of these calls so the presenter can run it on the view.
 */
package com.daltara.nisnass.pdp.ui

import app.deeplink.model.RouteHolder
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.pdp.model.ui.PdpUIModel
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel
import com.daltara.nisnass.pdp.model.ui.SlaUIModel
import com.daltara.nisnass.ui.views.deliverytype.DeliveryTypeUIModel
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel
import java.math.BigInteger

interface PdpUIView : BaseView {

    fun hideSlaSpinner()

    fun getCount(): Int

    fun hideRecommendations()

    fun hideCartSpinner()

    /**
     * Every parameter is nullable, so the view must handle any of them being absent.
     */
    fun updateSla(
        pdpUIModel: PdpUIModel?,
        cityCode: String?,
        visibility: Boolean?,
        type: String?,
        it: SlaItemUIModel?

    )

    fun showPdpModels(pdpUIModel: PdpUIModel, hashMap: HashMap<String, PdpUIModel>)

    fun showSelectedSlaItem(it: SlaItemUIModel)

    fun showSlaModel(it: SlaUIModel)

    fun showDeliveryType(deliveryTypeUIModel: DeliveryTypeUIModel)

    fun showNotification(routeHolder: RouteHolder)

    /**
     * UpdateDeliveryCallback calls this once per checked model and passes true only for the first
     * match.
     */
    fun setDeliveryAvailable(colorCode: String, sku: String, found: Boolean)
    fun showPrice(it: BigInteger, priceType: String)
    fun showStatus(stockLabel: Boolean, title: String)

    /**
     * SetQuantityCallback supplies the index from a PdpIndexHolder at the moment it runs.
     */
    fun setQuantity(index: Int)
    fun showCart(it: CartUiModel)

    fun showCarousels(list: List<ProductDisplayViewModel>)

    fun showDeliveryMessage(it: String)

    fun showContent()
}
