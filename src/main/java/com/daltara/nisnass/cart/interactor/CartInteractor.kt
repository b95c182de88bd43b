/*
 * Wraps the cart endpoints of NisnassApiService. Each method builds a request from its arguments,
 * awaits the API call inside the imported async builder, and maps the response with CartMapper
 * into a cart UI model, which becomes the block's result. The class holds no cart state of its
 * own; only getCartAsync also writes to CartPreferences, storing any payment cards that came back
 * with the cart.
 */
package com.daltara.nisnass.cart.interactor

import com.daltara.nisnass.cart.CartPreferences
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.PaymentCardsUIModel
import com.daltara.nisnass.cart.models.AddCouponRequest
import com.daltara.nisnass.cart.models.BaseCartRequest
import com.daltara.nisnass.cart.models.RemoveItemRequest
import com.daltara.nisnass.cart.models.UpdateCartRequest
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.pdp.model.AddItemToCartRequestModel
import com.daltara.android.common.utils.isNotNullOrEmpty

class CartInteractor(
    private val nisnassApi: NisnassApiService,
    private val cartMapper: CartMapper,
    private val cartManager: CartPreferences
) : CoroutineScopeHolder() {

    fun moveToWishListAsync(
        sku: String,
        styleColorId: String
    ) = async {
        val request = BaseCartRequest(
            sku,
            styleColorId
        )
        val response = nisnassApi.moveToWishListAsync(request).await()
        cartMapper.toCartUiModel(response)
    }

    fun updateCartItemQuantityAsync(
        sku: String,
        quantity: String
    ) = async {
        val request = UpdateCartRequest(
            sku,
            quantity
        )
        val response = nisnassApi.updateCartItemQuantityAsync(request).await()
        cartMapper.toCartUiModel(response)
    }

    fun getCartAsync(
        slaCityCode: String = "",
        requestPaymentCards: Boolean = false
    ) = async {
        // The payment card flag is sent as 1 when cards are wanted and as null otherwise, never as
        // 0.
        val paymentCardFlag = if (requestPaymentCards) 1 else null
        // An empty city code is not sent at all; the second call passes only the card flag by name
        // and leaves the city parameter to its default.
        val response = if (slaCityCode.isNotEmpty()) {
            nisnassApi.getCartAsync(slaCityCode, paymentCardFlag).await()
        } else {
            nisnassApi.getCartAsync(getPaymentCard = paymentCardFlag).await()
        }
        val cart = cartMapper.toCartUiModel(response)
        // Cards are saved only when the raw response has a non-null, non-empty list, so an empty
        // reply leaves earlier saved cards in place; the saved list is taken from the mapped cart,
        // so mapping must run first.
        if (response.paymentCards.isNotNullOrEmpty()) {
            cartManager.savePaymentCards(PaymentCardsUIModel(cart.paymentCards))
        }
        cart
    }

    fun removeFromCartAsync(sku: String) = async {
        val requestBody = RemoveItemRequest(sku)
        val response = nisnassApi.removeItemFromCartAsync(requestBody).await()
        cartMapper.toCartUiModel(response)
    }

    fun addToCartAsync(sku: String, quantity: String) = async {
        val requestModel = AddItemToCartRequestModel(
            sku,
            quantity
        )
        val response = nisnassApi.addItemToCartAsync(requestModel).await()
        cartMapper.toCartUiModel(response)
    }

    fun removeCouponCodeAsync() = async {
        val response = nisnassApi.removeCouponCode().await()
        cartMapper.toCartUiModel(response)
    }

    fun addCouponAsync(couponCode: String) = async {
        val requestBody = AddCouponRequest(couponCode)
        val response = nisnassApi.addCouponAsync(requestBody).await()
        cartMapper.toCartUiModel(response)
    }

}
