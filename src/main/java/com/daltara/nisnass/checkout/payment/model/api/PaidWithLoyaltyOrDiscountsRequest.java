/*
 * Adds no fields to BaseRequest; only its type distinguishes it.
 */
package com.daltara.nisnass.checkout.payment.model.api;

import com.daltara.nisnass.core.network.BaseRequest;

public class PaidWithLoyaltyOrDiscountsRequest extends BaseRequest {
}
