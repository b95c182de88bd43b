/*
 * Maps a payment type string to a constant through fromType, falling back to otherCard.
 */
package com.daltara.nisnass.account.orderdetails.model.ui;

public enum PaymentMethod {
    paypal,
    applePay,
    cashOnDelivery,
    loyalty("free"),
    visa("Visa"),
    masterCard("MasterCard"),
    amex("American Express"),
    discover("Discover"),
    otherCard;

    private String type;

    PaymentMethod() {
        this.type = this.name();
    }

    /**
     * Compares exactly, including case. "Visa" gives visa and "visa" gives otherCard, while
     * "paypal" gives paypal because no-arg constants use their own name. Null matches nothing.
     */
    public static PaymentMethod fromType(String type) {
        for (PaymentMethod method : values()) {
            if (method.type.equals(type)) {
                return method;
            }
        }

        return otherCard;
    }

    PaymentMethod(String type) {
        this.type = type;
    }
}
