package com.daltara.nisnass.checkout

/**
 * Empty placeholder class.
 */
class CheckoutPlaceholder
