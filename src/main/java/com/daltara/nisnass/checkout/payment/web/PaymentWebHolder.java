/*
 * Wraps one ErrorResponse, set at construction and read back through getNetwork; there is no
 * setter.
 */
package com.daltara.nisnass.checkout.payment.web;

import com.daltara.nisnass.core.network.ErrorResponse;

public class PaymentWebHolder {
    private ErrorResponse network;

    public PaymentWebHolder(ErrorResponse network) {
        this.network = network;
    }

    public ErrorResponse getNetwork() {
        return network;
    }
}
