package com.daltara.nisnass.checkout.delivery.shipment.model.api

import com.daltara.nisnass.checkout.base.BaseCheckoutResponse

/**
 * The answer to setting the delivery address and method: the next checkout step and the bag.
 */
class SetShippingInformationResponseMobileApiModel : BaseCheckoutResponse()
