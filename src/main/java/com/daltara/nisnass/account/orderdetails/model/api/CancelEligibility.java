/*
 * Response carrying a single enabled flag with no serialized-name annotation; it stays false when
 * absent.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.daltara.nisnass.core.network.BaseResponse;

public class CancelEligibility extends BaseResponse {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

}
