/*
 * Request body carrying a single coupon code, written by Gson under the key couponCode alongside
 * any fields inherited from BaseRequest.
 */
package com.daltara.nisnass.cart.models;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class AddCouponRequest extends BaseRequest {

    @SerializedName("couponCode")
    private String couponCode;

    public AddCouponRequest(String couponCode) {
        this.couponCode = couponCode;
    }
}
