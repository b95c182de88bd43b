/*
 * Empty type that takes all its fields and behavior from BaseResponse.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api;

import com.daltara.nisnass.core.network.BaseResponse;

public class AmberRequest extends BaseResponse {
}
