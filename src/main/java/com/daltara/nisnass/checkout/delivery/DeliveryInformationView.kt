/*
 * Defines the calls the delivery presenter makes on its screen. showPage calls
 * setDeliveryInformation, setCartModel, setDeliveryType and bindViews, then shows the saved
 * addresses or the form, then calls showContentViews, in that order.
 */
package com.daltara.nisnass.checkout.delivery

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.SavedAddressUIModel
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodsUIModel
import com.daltara.nisnass.core.base.BaseView

interface DeliveryInformationView : BaseView {

    fun setDeliveryInformation(deliveryInformationUIModel: DeliveryInformationUIModel)

    fun setCartModel(cartUiModel: CartUiModel)

    /** 0: deliveries go to a city of the country, 1: to another country. */
    fun setDeliveryType(deliveryType: Int)

    fun bindViews()

    /**
     * Called instead of setupAddressInput when the page has at least one saved address.
     */
    fun showSavedAddresses(savedAddressUIModels: ArrayList<SavedAddressUIModel>)

    fun setupAddressInput()

    fun setupTermsText()

    fun showContentViews()

    fun showShippingMethods(shippingMethodsUIModel: ShippingMethodsUIModel)

    /**
     * The argument is null when the page came without a bag.
     */
    fun showReviewBag(cartUiModel: CartUiModel?)

    fun restoreState(
        deliveryInformation: DeliveryInformationUIModel?,
        shippingItem: ShippingMethodItemUIModel?,
        index: Int,
        signInClicked: Boolean
    )
}
