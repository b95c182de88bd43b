/*
 * Holds the data needed to open the cash-on-delivery verification page: the phone number, optional
 * address field models, both expiry values and an optional guest checkout model.
 */
package com.daltara.nisnass.checkout.cod.verification.event

import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.checkout.delivery.model.ui.AddressInputFieldUIModel

data class OpenCODVerificationPageEvent(val phoneNumber: String,
                                        val addressInputFieldUIModels: ArrayList<AddressInputFieldUIModel>?,
                                        val codVerificationExpiry: Long,
                                        val secondsForExpiry: Long,
                                        val guestCheckoutUIModel: GuestCheckoutUIModel?)
