/*
 * Converts a SignPayfortResponse into a SignPayfortModel, replacing missing strings with empty
 * strings and missing maps with empty maps so those fields are never null.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.payment.web.model.ui.SignPayfortModel
import com.daltara.android.common.extensions.FlagConverter

class SignPayfortMapper(private val cartMapper: CartMapper) {

    fun toSignPayfortModel(response: SignPayfortResponse): SignPayfortModel = SignPayfortModel().apply {
        redirectUrl = response.redirectUrl ?: ""
        signedFields = response.signedFields ?: emptyMap()
        navigateToPage = CheckoutStep.fromValue(response.step)
        // The cart is mapped with CartMapper only when the response includes one.
        cartUIModelForNavigation = response.cart?.let { cartMapper.toCartUiModel(it) }
        expiryDateFormat = response.expiryDateFormat ?: ""
        htmlTemplate = response.htmlTemplate ?: ""
        includeSensitiveFields = FlagConverter.convert(response.includeSensitiveFields)
        gatewayNameByKey = response.gatewayNameByKey ?: emptyMap()
    }

}
