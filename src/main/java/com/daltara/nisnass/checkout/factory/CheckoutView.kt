/*
 * Declares what checkout presenters can ask the screen to do: show or refresh the cart, hide
 * payment methods, report errors and present a PayPal token.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.checkout.payment.model.ui.PaypalTokenUIModel
import com.daltara.nisnass.core.base.BaseView

interface CheckoutView : BaseView {

    fun showCart(uiModel: CartUiModel)
    fun updateCart(uiModel: CartUiModel)

    fun showDeliveryMethodNotAvailable()
    fun hidePaymentMethods()
    fun showError()


    fun showPaypalToken(token: PaypalTokenUIModel)
}
