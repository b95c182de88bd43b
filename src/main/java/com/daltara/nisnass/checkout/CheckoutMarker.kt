package com.daltara.nisnass.checkout

/**
 * Empty marker class.
 **/
class CheckoutMarker
