/*
 * Wraps a CartUiModel so it can be handed around and read back through a getter.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.cart.CartUiModel;

public class CheckoutCartHolder {
    private CartUiModel cart;


    public CheckoutCartHolder(String tag, CartUiModel cart) {
        this.cart = cart;
    }

    public CartUiModel getCart() {
        return cart;
    }
}
