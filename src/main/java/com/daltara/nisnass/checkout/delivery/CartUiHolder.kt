/*
 * Wraps a single cart UI model, exposing it unchanged.
 */
package com.daltara.nisnass.checkout.delivery

import com.daltara.nisnass.cart.CartUiModel

class CartUiHolder constructor(val cartUIModel: CartUiModel)
