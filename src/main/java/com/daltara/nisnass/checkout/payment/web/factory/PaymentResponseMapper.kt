/*
 * Converts payment and cash-on-delivery verification API responses into UI models.
 * mapPaymentSuccess does most of the work. It swaps missing values for empty text, empty lists or
 * 0, turns next-step icon keys into drawable ids, builds an old-cart summary and maps the current
 * cart through CartMapper. A null response gives an empty PaymentSuccessUIModel. The
 * verification-code and phone-update mappers reuse it for their nested order data. The
 * phone-update and resend mappers also copy the two expiry fields onto their own models.
 */
package com.daltara.nisnass.checkout.payment.web.factory

import com.daltara.android.common.extensions.FlagConverter
import com.daltara.nisnass.R
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.cart.models.CartItem
import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.checkout.CheckoutStep
import com.daltara.nisnass.checkout.confirmation.model.ui.OldCartUIModel
import com.daltara.nisnass.checkout.payment.model.api.CheckVerificationCodeResponse
import com.daltara.nisnass.checkout.payment.model.api.ResendOtpForCODVerificationResponse
import com.daltara.nisnass.checkout.payment.model.api.UpdatePhoneNumberForCODVerificationResponse
import com.daltara.nisnass.checkout.payment.model.ui.CheckVerificationCodeUIModel
import com.daltara.nisnass.checkout.payment.model.ui.ResendOtpForCODVerificationUIModel
import com.daltara.nisnass.checkout.payment.model.ui.UpdatePhoneNumberForCODVerificationUIModel
import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentOption
import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentSuccessResponse
import com.daltara.nisnass.checkout.payment.web.model.ui.NextStepUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.OldCartItemUIModel
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel
import com.daltara.nisnass.core.base.ValidationHelper

class PaymentResponseMapper(private val cartMapper: CartMapper) : ValidationHelper() {

    fun mapPaymentSuccess(response: PaymentSuccessResponse?): PaymentSuccessUIModel {

        // Callers always get a model back, never null.
        return if (response != null)
            PaymentSuccessUIModel(
                orderId = response.orderId ?: "",
                guestEmail = response.guestEmail ?: "",
                nextSteps = mapNextSteps(response.nextSteps),
                cartItems = response.cartItems ?: emptyList(),
                isOrderCOD = FlagConverter.orFalse(response.codAvailable),
                oldCart = mapOldCart(response.oldCart),
                status = response.paymentStatus ?: "",
                navigateToPage = CheckoutStep.fromValue(response.checkoutStep),
                cartUiModelForNavigation = mapCart(response),
                customerName = response.customerName ?: ""
            ).apply {
                // The expiry values are set after construction; a missing value becomes 0.
                codVerificationExpiry = response.codVerificationExpiry ?: 0
                secondsForExpiry = response.secondsForExpiry ?: 0
            }
        else
            PaymentSuccessUIModel()
    }

    private fun mapCart(response: PaymentSuccessResponse?): CartUiModel? {
        // A null response or null cart gives null rather than an empty cart model, and CartMapper
        // is called only when a cart exists.
        return response?.cart?.let { cartMapper.toCartUiModel(it) }
    }

    private fun mapOldCart(response: CartResponse?): OldCartUIModel? {
        // A null old cart maps to null; otherwise each missing address value becomes 0 or empty
        // text.
        return response?.let {
            val address = AddressUIModel.Builder().run {
                setRegionId(it.shippingAddress?.regionId ?: 0)
                setFirstName(it.shippingAddress?.firstName ?: "")
                setCompany(it.shippingAddress?.countryId ?: "")
                setStreet(it.shippingAddress?.street ?: "")
                setPostcode(it.shippingAddress?.postcode ?: "")
                setCity(it.shippingAddress?.city ?: "")
                setTelephone(it.shippingAddress?.telephone ?: "")
                setCountryName(it.shippingAddress?.firstName ?: "")
                setCountryCode(it.shippingAddress?.countryId ?: "")
                setLastName(it.shippingAddress?.lastName ?: "")
                build()
            }
            // A grand total that is missing or not numeric becomes NaN through parsePrice.
            OldCartUIModel(
                address,
                it.itemsCount,
                it.shippingDescription,
                mapCartItems(it.items ?: emptyList()),
                parsePrice(it.totals?.grandTotal ?: "")
            )
        }
    }

    private fun parsePrice(price: String): Double {
        // "12.50" gives 12.5, while empty or non-numeric text gives Double.NaN rather than 0.
        return price.toDoubleOrNull() ?: Double.NaN
    }

    private fun mapCartItems(cartItems: List<CartItem>): ArrayList<OldCartItemUIModel> {
        // Empty input gives a new empty list; otherwise the list is sized to the input up front.
        if (cartItems.isEmpty()) return arrayListOf()
        else {
            val list = ArrayList<OldCartItemUIModel>(cartItems.size)
            // Order is kept. A quantity that is not a whole number becomes 0: "2" gives 2, and
            // "2.0" gives 0.
            cartItems.forEach {
                list.add(
                    OldCartItemUIModel(
                        motherReference = it.motherReference,
                        name = it.name,
                        sku = it.sku,
                        qty = it.qty.toLongOrNull() ?: 0,
                        price = parsePrice(it.price),
                        styleColorId = it.styleColorId
                    )
                )
            }
            return list
        }
    }

    private fun mapNextSteps(nextSteps: ArrayList<PaymentOption>?): ArrayList<NextStepUIModel> {
        // A null list gives an empty list.
        return if (nextSteps == null) {
            arrayListOf()
        } else {
            val list = ArrayList<NextStepUIModel>(nextSteps.size)
            nextSteps.forEach {
                // Only these three keys map to drawables; any other key gives 0 as the step's
                // icon.
                val icon: Int = when (it.icon) {
                    "checkout_orderConfirmation_NextSteps_FleetSMS" ->
                        R.drawable.ic_smartphone
                    "checkout_orderConfirmation_NextSteps_DeliveryCall" ->
                        R.drawable.ic_email
                    "checkout_orderConfirmation_NextSteps_DeliveryText" ->
                        R.drawable.ic_bag_hang
                    else ->
                        0
                }

                list.add(NextStepUIModel(icon, it.text))
            }
            list
        }
    }

    /**
     * The nested order data goes through mapPaymentSuccess and gets the same defaults.
     */
    fun mapVerificationCode(response: CheckVerificationCodeResponse): CheckVerificationCodeUIModel {
        return CheckVerificationCodeUIModel(
            isCodVerified = FlagConverter.orFalse(response.isCodVerified),
            orderData = mapPaymentSuccess(response.orderData)
        )
    }

    fun mapPhoneUpdate(response: UpdatePhoneNumberForCODVerificationResponse): UpdatePhoneNumberForCODVerificationUIModel {
        return UpdatePhoneNumberForCODVerificationUIModel(
            orderData = mapPaymentSuccess(response.orderData)
        ).apply {
            // These are set on the wrapper from the outer response, apart from the same-named
            // fields that mapPaymentSuccess sets on orderData; missing values become 0.
            codVerificationExpiry = response.codVerificationExpiry ?: 0
            secondsForExpiry = response.secondsForExpiry ?: 0
        }
    }

    fun mapResendOtp(response: ResendOtpForCODVerificationResponse): ResendOtpForCODVerificationUIModel {
        return ResendOtpForCODVerificationUIModel(
            isVerificationCodeSent = FlagConverter.orFalse(response.isVerificationCodeSent)
        ).apply {
            // Missing expiry values become 0, as in mapPhoneUpdate.
            codVerificationExpiry = response.codVerificationExpiry ?: 0
            secondsForExpiry = response.secondsForExpiry ?: 0
        }
    }
}
