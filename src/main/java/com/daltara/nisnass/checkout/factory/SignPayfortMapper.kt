package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.payment.web.model.ui.SignPayfortModel
import util.common.core.kotlin.extensions.defaults.FlagConverter

class SignPayfortMapper(private val cartMapper: CartMapper) {

    fun toSignPayfortModel(response: SignPayfortResponse): SignPayfortModel = SignPayfortModel().apply {
        redirectUrl = response.redirectUrl ?: ""
        signedFields = response.signedFields ?: emptyMap()
        navigateToPage = CheckoutStep.lookup.fromValue(response.step)
        cartUiModelForNavigation = response.cart?.let { cartMapper.buildCart(it) }
        expiryDateFormat = response.expiryDateFormat ?: ""
        htmlTemplate = response.htmlTemplate ?: ""
        includeSensitiveFields = FlagConverter.convert(response.includeSensitiveFields)
        gatewayNameByKey = response.gatewayNameByKey ?: emptyMap()
    }

}
