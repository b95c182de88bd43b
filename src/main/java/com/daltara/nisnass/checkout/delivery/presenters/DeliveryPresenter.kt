/*
 * Sends the chosen delivery address and method, either as a saved address id or as a full new
 * address, through the same API call, and maps the bag in the answer. The answer's step is copied
 * onto the mapped bag afterwards, because it comes from the answer itself rather than from its
 * cart.
 */
package com.daltara.nisnass.checkout.delivery.presenters

import com.daltara.nisnass.account.myorders.api.Address2
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetNewShippingInformationRequest
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetSavedShippingInformationRequest
import com.daltara.nisnass.checkout.delivery.shipment.model.api.SetShippingInformationResponseMobileApiModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Sets the delivery address (saved or new) and method of the bag; the bag it answers has the step
 * checkout goes to next as its [CartUiModel.navigateToPage].
 */
class DeliveryPresenter(
    private val nisnassAPI: NisnassApiService,
    private val cartMapper: CartMapper
) : CoroutineScopeHolder() {

    fun setSavedAddressAsync(addressId: Int, carrierCode: String, methodCode: String): Deferred<CartUiModel?> = async {
        // A saved address needs only its id plus the carrier and method codes.
        toCart(nisnassAPI.setShippingInformationAsync(SetSavedShippingInformationRequest(addressId, carrierCode, methodCode)).await())
    }

    fun setNewAddressAsync(
        address: Address2,
        isDefault: Boolean,
        carrierCode: String,
        methodCode: String,
        password: String
    ): Deferred<CartUiModel?> = async {
        // A new address carries the whole Address2, whether it becomes the default, and the
        // password given with it.
        val request = SetNewShippingInformationRequest(address, isDefault, carrierCode, methodCode, password)
        toCart(nisnassAPI.setShippingInformationAsync(request).await())
    }

    /**
     * Null when the answer holds no cart, so callers must handle a missing bag; otherwise the step
     * string goes through CheckoutStep.fromValue onto the mapped model.
     */
    private fun toCart(response: SetShippingInformationResponseMobileApiModel): CartUiModel? =
        response.cart?.let { cart ->
            cartMapper.toCartUiModel(cart).also { it.navigateToPage = CheckoutStep.fromValue(response.step) }
        }
}
