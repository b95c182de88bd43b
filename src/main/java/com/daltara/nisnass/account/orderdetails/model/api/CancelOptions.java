/*
 * Gson model pairing a reasons attribute and a conditions attribute, read from the keys reasons
 * and conditions; a missing key leaves that getter returning null.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.google.gson.annotations.SerializedName;

public class CancelOptions {
    @SerializedName("reasons")
    private CancelReasonAttribute reasons;
    @SerializedName("conditions")
    private AttributeCondition conditions;

    public AttributeCondition getConditions() {
        return conditions;
    }

    public CancelReasonAttribute getReasons() {
        return reasons;
    }
}
