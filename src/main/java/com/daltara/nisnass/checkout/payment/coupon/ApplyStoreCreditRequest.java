/*
 * Adds nothing to BaseRequest; only its type distinguishes it.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.core.network.BaseRequest;

public class ApplyStoreCreditRequest extends BaseRequest {
}
