package com.daltara.nisnass.checkout.main

import com.daltara.nisnass.cart.CartUiModel

/**
 * Asks checkout to go back to the bag tab with the given bag.
 */
class CartNavigationEvent(val args: CartUiModel)
